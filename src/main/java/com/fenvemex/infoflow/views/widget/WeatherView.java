/*
 * Shows the current weather for one city in this layout: temperature, conditions text, PM2.5
 * quality and reading. refreshWeather requests fresh data. On success it stores a single snapshot
 * row in the local weather table, fills the views through setWeather and broadcasts the weather id
 * and temperature. On error it calls setHistoricalWeather, which rebuilds a WeatherModel from the
 * stored row and renders it through the same setWeather path, or shows the N/A state when the
 * table is empty. mCityName is the state shared by these paths, so the city label survives when no
 * new name arrives.
 */
package com.fenvemex.infoflow.views.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvemex.infoflow.R;
import com.fenvemex.infoflow.model.DaoService;
import com.fenvemex.infoflow.model.dao.Weather;
import com.fenvemex.infoflow.model.dao.WeatherDao;
import com.fenvemex.nfygframework.utils.LogUtil;
import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;
import com.fenvemex.nfygframework.httpapi.legacy.other.WeatherModel;
import com.fenvemex.nfygframework.httpapi.legacy.other.WeatherRequest;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 信息流天气布局
 */
public class WeatherView extends LinearLayout {

    /**
     * Becomes true after a network response arrives or after a stored snapshot has been rendered;
     * nothing here resets it to false.
     */
    boolean hasGotWeather = false;
    /**
     * City label read by setWeather and setWeatherNull; it is only overwritten with a non-empty
     * city name from stored or fetched data, so it stays null until one arrives.
     */
    String mCityName;

    private ImageView imagePM25Quality;
    TextView textCity;
    private TextView textWeatherInfo;
    private TextView textTemperature;
    private TextView txtpm25Quality;
    private TextView txtpm25Num;

    private ImageView weatheInfoIcon;

    /**
     * Inflates the layout with this view as the attached parent and binds the child views; every
     * constructor calls it, so the view fields are bound before any other method uses them.
     */
    private void initialView() {
        LayoutInflater.from(getContext()).inflate(R.layout.control_weather, this, true);
        textCity = findViewById(R.id.text_city);
        textTemperature = findViewById(R.id.text_temperature);
        textWeatherInfo = findViewById(R.id.weather_info);
        imagePM25Quality = findViewById(R.id.image_pm25_quality);
        txtpm25Quality =findViewById(R.id.txt_pm25_quality);
        txtpm25Num = findViewById(R.id.txt_pm25_num);
        weatheInfoIcon = findViewById(R.id.weather_info_icon);

        // White is only the starting color: the color setters at the end of the class can override
        // city, info and temperature text, but the two PM2.5 text views have no such setter.
        textCity.setTextColor(Color.parseColor("#ffffff"));
        textTemperature.setTextColor(Color.parseColor("#ffffff"));
        textWeatherInfo.setTextColor(Color.parseColor("#ffffff"));
        txtpm25Quality.setTextColor(Color.parseColor("#ffffff"));
        txtpm25Num.setTextColor(Color.parseColor("#ffffff"));
    }

    public WeatherView(Context context) {
        super(context);
        initialView();
    }

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialView();
    }

    public WeatherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialView();
    }

    /**
     * The model must carry non-null realtime, weather, pm25 and pm25Data objects, since each is
     * dereferenced without a check. The info text and quality icon are made visible again in case
     * setWeatherNull hid them. The city label comes from mCityName, not from the model.
     */
    final void setWeather(WeatherModel weatherModel) {
        WeatherModel.Weather weather = weatherModel.getRealtime().getWeather();
        WeatherModel.PM25Data pm25 = weatherModel.getPm25().getPm25Data();

        textWeatherInfo.setText(weather.getInfo());
        textWeatherInfo.setVisibility(VISIBLE);
        imagePM25Quality.setVisibility(VISIBLE);
        // For example, a quality value of "good" is shown as "空气 good".
        txtpm25Quality.setText("空气 "+pm25.getQuality());
        txtpm25Num.setText(pm25.getCurPm());
        // A temperature string of "23" is shown as "23°".
        textTemperature.setText(weather.getTemperature() + "°");
        textCity.setText(mCityName);
    }

    /**
     * Shows the stored snapshot: it loads all rows and uses the first. saveWeatherData clears the
     * table before each insert, so normally at most one row exists. An empty table shows the N/A
     * state instead.
     */
    public void setHistoricalWeather() {
        List<Weather> weatherDatas = readWeatherData();

        if (weatherDatas.size() == 0) {
            setWeatherNull();
        } else {
            Weather weatherData = weatherDatas.get(0);

            // Reassembles a WeatherModel from the flat row's columns, so the stored snapshot can
            // go through setWeather exactly like a network result.
            WeatherModel weatherModel = new WeatherModel();
            ArrayList<WeatherModel.WeatherNextData> weatherNexts = new ArrayList<>();
            // Forecast columns 1 to 5 become list indexes 0 to 4, the same order in which
            // saveWeatherData wrote them.
            weatherNexts.add(new WeatherModel.WeatherNextDataBuilder()
                    .setDate(new DateTime(weatherData.getForecast1Date()))
                    .setHighTemp(weatherData.getForecast1HighTemperature())
                    .setLowTemp(weatherData.getForecast1LowTemperature())
                    .setWid(weatherData.getForecast1WeatherId())
                    .create());
            weatherNexts.add(new WeatherModel.WeatherNextDataBuilder()
                    .setDate(new DateTime(weatherData.getForecast2Date()))
                    .setHighTemp(weatherData.getForecast2HighTemperature())
                    .setLowTemp(weatherData.getForecast2LowTemperature())
                    .setWid(weatherData.getForecast2WeatherId())
                    .create());
            weatherNexts.add(new WeatherModel.WeatherNextDataBuilder()
                    .setDate(new DateTime(weatherData.getForecast3Date()))
                    .setHighTemp(weatherData.getForecast3HighTemperature())
                    .setLowTemp(weatherData.getForecast3LowTemperature())
                    .setWid(weatherData.getForecast3WeatherId())
                    .create());
            weatherNexts.add(new WeatherModel.WeatherNextDataBuilder()
                    .setDate(new DateTime(weatherData.getForecast4Date()))
                    .setHighTemp(weatherData.getForecast4HighTemperature())
                    .setLowTemp(weatherData.getForecast4LowTemperature())
                    .setWid(weatherData.getForecast4WeatherId())
                    .create());
            weatherNexts.add(new WeatherModel.WeatherNextDataBuilder()
                    .setDate(new DateTime(weatherData.getForecast5Date()))
                    .setHighTemp(weatherData.getForecast5HighTemperature())
                    .setLowTemp(weatherData.getForecast5LowTemperature())
                    .setWid(weatherData.getForecast5WeatherId())
                    .create());
            weatherModel.setWeatherNexts(weatherNexts);

            // Only the realtime fields that saveWeatherData stored are rebuilt: city code, city
            // name, current temperature, info text and weather id.
            WeatherModel.Realtime oldRealtime = new WeatherModel.RealtimeBuilder()
                    .setCityCode(weatherData.getCityCode())
                    .setCityName(weatherData.getCityName())
                    .setWeather(
                            new WeatherModel.WeatherBuilder()
                                    .setTemperature(weatherData.getCurrentTemperature())
                                    .setInfo(weatherData.getCurrentInfo())
                                    .setWid(weatherData.getCurrentWeatherId())
                                    .create()
                    )
                    .create();
            weatherModel.setRealtime(oldRealtime);

            // PM2.5 is rebuilt from its key, the city name, and the reading, level and quality
            // columns, which are exactly what setWeather dereferences.
            WeatherModel.PM25 oldPM25 = new WeatherModel.PM25Builder()
                    .setKey(weatherData.getPM25Key())
                    .setCityName(weatherData.getCityName())
                    .setPM25Data(new WeatherModel.PM25DataBuilder()
                            .setCurPm(weatherData.getPMData())
                            .setLevel(weatherData.getPMLevel())
                            .setQuality(weatherData.getPMQuality())
                            .create())
                    .create();
            weatherModel.setPm25(oldPM25);

            // A null or empty stored city name keeps the previous mCityName rather than blanking
            // the label; it is assigned before setWeather because setWeather reads the field.
            if (weatherData.getCityName() != null && weatherData.getCityName().length() > 0) {
                mCityName = weatherData.getCityName();
            }
            setWeather(weatherModel);
            hasGotWeather = true;
        }
    }

    /**
     * No-data state: shows the last known city and "N/A" as the temperature, and hides the info
     * text and quality icon. The PM2.5 texts keep what they last showed. INVISIBLE keeps the
     * hidden views' space in the layout.
     */
    private void setWeatherNull() {
        textCity.setText(mCityName);
        textTemperature.setText("N/A");
        textWeatherInfo.setVisibility(INVISIBLE);
        imagePM25Quality.setVisibility(INVISIBLE);
    }


    /**
     * Sends a weather request for the given city id. The listener handles the result: success
     * stores and shows the data, and an error falls back to the stored snapshot.
     */
    public void refreshWeather(Context ctx, String mCityId) {
        new WeatherRequest(ctx, mCityId).request(new OnResponseListener2<WeatherModel>() {
            @Override
            public void onResponse(WeatherModel weatherModel) {
                LogUtil.d("WeatherAndMottoLayout", "refresh weather success");

                // The flag is set even when the response has no realtime block; in that case
                // nothing is stored or shown.
                hasGotWeather = true;
                if (weatherModel.getRealtime() != null) {
                    // Saved before rendering, so the table holds the latest response that had
                    // realtime data. saveWeatherData also dereferences pm25 and the forecast list.
                    saveWeatherData(weatherModel);
                    setWeather(weatherModel);
                    WeatherModel.Realtime realTime = weatherModel.getRealtime();
                    String wid = realTime.getWeather().getWid();
                    String temperature = realTime.getWeather().getTemperature();
                    // Receivers registered for this broadcast action get the current weather id
                    // and temperature.
                    sendWeatherInfo(wid, temperature);
                    // setWeather has already drawn the old mCityName, so the label is redrawn once
                    // a non-empty city name from the response is taken.
                    if ((realTime != null & (realTime.getCityName() != null)) && (realTime.getCityName().length() > 0)) {
                        mCityName = realTime.getCityName();
                        textCity.setText(mCityName);
                    }
                }
            }

            @Override
            public void onError(String s) {
                LogUtil.d("WeatherAndMottoLayout", "refresh weather failed");
                // Shows the stored snapshot, or the N/A state if the table is empty.
                setHistoricalWeather();
            }
        });
    }
    /**
     * Returns every row of the weather table through the DAO session for this view's context.
     */
    private List<Weather> readWeatherData(){
        return DaoService.getDaoSession(getContext()).getWeatherDao().loadAll();
    }
    private void clearWeatherData(){
        DaoService.getDaoSession(getContext()).getWeatherDao().deleteAll();
    }

    /**
     * Replaces the stored snapshot: it deletes all rows, then inserts one row built from the
     * model, so the next read finds a single entry. The update time records when the row was
     * saved.
     */
    final void saveWeatherData(WeatherModel weatherModel){
        clearWeatherData();
        WeatherDao weatherDao = DaoService.getDaoSession(getContext()).getWeatherDao();
        Weather weather = new Weather(null);
        weather.setUpdateTime(new DateTime().toDate());

        WeatherModel.Realtime realtime = weatherModel.getRealtime();
        weather.setCityName(realtime.getCityName());
        weather.setCityCode(realtime.getCityCode());

        WeatherModel.Weather weatherNow = realtime.getWeather();
        weather.setCurrentTemperature(weatherNow.getTemperature());
        weather.setCurrentInfo(weatherNow.getInfo());
        weather.setCurrentWeatherId(weatherNow.getWid());

        WeatherModel.PM25 pm25 = weatherModel.getPm25();
        WeatherModel.PM25Data pm25Data = pm25.getPm25Data();
        weather.setPM25Key(pm25.getKey());
        weather.setPMData(pm25Data.getCurPm());
        weather.setPMLevel(pm25Data.getLevel());
        weather.setPMQuality(pm25Data.getQuality());

        // Up to five forecast entries are copied into fixed columns. A list with 3 entries fills
        // slots 1 to 3 and leaves 4 and 5 unset, and any entries past the fifth are not stored.
        if (weatherModel.getWeatherNexts().size() >= 1) {
            WeatherModel.WeatherNextData weatherNextData = weatherModel.getWeatherNexts().get(0);
            weather.setForecast1Date(weatherNextData.getDate().toDate());
            weather.setForecast1HighTemperature(weatherNextData.getHighTemp());
            weather.setForecast1LowTemperature(weatherNextData.getLowTemp());
            weather.setForecast1WeatherId(weatherNextData.getWid());
        }
        if (weatherModel.getWeatherNexts().size() >= 2) {
            WeatherModel.WeatherNextData weatherNextData = weatherModel.getWeatherNexts().get(1);
            weather.setForecast2Date(weatherNextData.getDate().toDate());
            weather.setForecast2HighTemperature(weatherNextData.getHighTemp());
            weather.setForecast2LowTemperature(weatherNextData.getLowTemp());
            weather.setForecast2WeatherId(weatherNextData.getWid());
        }
        if (weatherModel.getWeatherNexts().size() >= 3) {
            WeatherModel.WeatherNextData weatherNextData = weatherModel.getWeatherNexts().get(2);
            weather.setForecast3Date(weatherNextData.getDate().toDate());
            weather.setForecast3HighTemperature(weatherNextData.getHighTemp());
            weather.setForecast3LowTemperature(weatherNextData.getLowTemp());
            weather.setForecast3WeatherId(weatherNextData.getWid());
        }
        if (weatherModel.getWeatherNexts().size() >= 4) {
            WeatherModel.WeatherNextData weatherNextData = weatherModel.getWeatherNexts().get(3);
            weather.setForecast4Date(weatherNextData.getDate().toDate());
            weather.setForecast4HighTemperature(weatherNextData.getHighTemp());
            weather.setForecast4LowTemperature(weatherNextData.getLowTemp());
            weather.setForecast4WeatherId(weatherNextData.getWid());
        }
        if (weatherModel.getWeatherNexts().size() >= 5) {
            WeatherModel.WeatherNextData weatherNextData = weatherModel.getWeatherNexts().get(4);
            weather.setForecast5Date(weatherNextData.getDate().toDate());
            weather.setForecast5HighTemperature(weatherNextData.getHighTemp());
            weather.setForecast5LowTemperature(weatherNextData.getLowTemp());
            weather.setForecast5WeatherId(weatherNextData.getWid());
        }

        // clearWeatherData already ran, so an exception thrown while building the row leaves the
        // table empty until the next successful save.
        weatherDao.insert(weather);
    }

    /**
     * Receivers must register for exactly this action string to get the WeatherId and
     * WeatherTemperature extras.
     */
    final void sendWeatherInfo(String wid, String temperature) {
        final Intent intent = new Intent("com.fenvemex.hsbb:broadcast_weather_update");
        intent.putExtra("WeatherId", wid);
        intent.putExtra("WeatherTemperature", temperature);
        getContext().sendBroadcast(intent);

    }

    /**
     * Overrides the white set in initialView; the argument is a packed ARGB color int, like those
     * returned by Color.parseColor.
     */
    public void setTextCityColor(int textCityColor) {
        textCity.setTextColor(textCityColor);
    }

    public void setTextWeatherInfoColor(int textWeatherInfoColor) {
        textWeatherInfo.setTextColor(textWeatherInfoColor);
    }

    public void setTextTemperatureColor(int textTemperatureColor) {
        textTemperature.setTextColor(textTemperatureColor);
    }

}
