/*
 * Shows a compact weather summary inflated from control_weather: city name, temperature, condition
 * text and an air-quality icon. requestWeather sends a network request with a WeatherCallback that
 * holds this view. restoreFromCache rebuilds a WeatherReport from the first stored record and
 * hands it to setWeather. saveWeather replaces the stored record with a new report, and
 * sendUpdateBroadcast announces an update to other components. Every constructor calls initViews,
 * so the child views exist before any setter runs.
 */
package com.fenvemex.hsbb.views.controls;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvemex.hsbb.BaseApplication;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.model.weather.WeatherReport;
import com.fenvemex.hsbb.net.request.WeatherRequest;
import com.fenvemex.hsbb.services.DataServices;
import com.fenvemex.hsbb.services.dao.WeatherDao;
import com.fenvemex.hsbb.services.dao.WeatherRecord;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Weather view.
 */
public class WeatherView extends LinearLayout {

    /**
     * Package-private, so same-package code can reach it. It is shown as the city text in both the
     * placeholder and the loaded state.
     */
    String cityName;
    TextView cityText;
    private TextView temperatureText;
    private TextView infoText;
    private ImageView qualityIcon;

    /**
     * Set true only after restoreFromCache finds a record; nothing here resets it.
     */
    boolean loaded = false;

    public WeatherView(Context context) {
        super(context);
        initViews();
    }

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Replaces the cache with one new row stamped with the current time. The table is emptied
     * first, then the current, air-quality and five forecast fields are copied in and the row is
     * inserted. Each part of data must be non-null; a missing part throws partway, after the old
     * cache is already gone.
     */
    final void saveWeather(final WeatherReport data) {
        clearCache();
        final WeatherDao dao = DataServices.getInstance(getContext()).getWeatherDao();
        final WeatherRecord record = new WeatherRecord(null);
        record.setUpdateTime(new DateTime().toDate());
        WeatherReport.Current current = data.getCurrent();
        record.setCurrentHumidity(current.getHumidity());
        record.setCurrentWindSpeed(current.getWindSpeed());
        WeatherReport.Condition condition = current.getCondition();
        record.setConditionTemperature(condition.getTemperature());
        record.setConditionInfo(condition.getInfo());
        record.setConditionPressure(condition.getPressure());
        WeatherReport.AirQuality airQuality = data.getAirQuality();
        WeatherReport.AirQualityDetail airQualityDetail = airQuality.getDetail();
        record.setAqKey(airQuality.getKey());
        record.setAqValue(airQualityDetail.getValue());
        record.setAqLevel(airQualityDetail.getLevel());
        record.setAqLevelText(airQualityDetail.getLevelText());
        WeatherReport.Forecast day1 = data.getForecast1();
        WeatherReport.Forecast day2 = data.getForecast2();
        WeatherReport.Forecast day3 = data.getForecast3();
        WeatherReport.Forecast day4 = data.getForecast4();
        WeatherReport.Forecast day5 = data.getForecast5();
        // Forecast dates are Joda DateTime values converted to java.util.Date for storage;
        // restoreFromCache wraps them back in DateTime.
        record.setDay1Date(day1.getDate().toDate());
        record.setDay1High(day1.getHigh());
        record.setDay1Low(day1.getLow());
        record.setDay1Icon(day1.getIcon());
        record.setDay2Date(day2.getDate().toDate());
        record.setDay2High(day2.getHigh());
        record.setDay2Low(day2.getLow());
        record.setDay2Icon(day2.getIcon());
        record.setDay3Date(day3.getDate().toDate());
        record.setDay3High(day3.getHigh());
        record.setDay3Low(day3.getLow());
        record.setDay3Icon(day3.getIcon());
        record.setDay4Date(day4.getDate().toDate());
        record.setDay4High(day4.getHigh());
        record.setDay4Low(day4.getLow());
        record.setDay4Icon(day4.getIcon());
        record.setDay5Date(day5.getDate().toDate());
        record.setDay5High(day5.getHigh());
        record.setDay5Low(day5.getLow());
        record.setDay5Icon(day5.getIcon());
        dao.insert(record);
    }

    private void initViews() {
        // Attaches the inflated layout to this view, so the lookups below find its children.
        LayoutInflater.from(getContext()).inflate(R.layout.control_weather, this, true);
        cityText = findViewById(R.id.text_city);
        temperatureText = findViewById(R.id.text_temperature);
        infoText = findViewById(R.id.weather_info);
        qualityIcon = findViewById(R.id.image_pm25_quality);
    }

    /**
     * Used when the cache is empty: shows the city with N/A and hides the info text and quality
     * icon.
     */
    private void showPlaceholder() {
        cityText.setText(cityName);
        temperatureText.setText("N/A");
        infoText.setVisibility(INVISIBLE);
        qualityIcon.setVisibility(INVISIBLE);
    }

    private void clearCache() {
        DataServices.getInstance(getContext()).getWeatherDao().deleteAll();
    }

    private List<WeatherRecord> loadRecords() {
        return DataServices.getInstance(getContext()).getWeatherDao().loadAll();
    }

    /**
     * Reads only the current condition and the air-quality detail; forecasts, wind and humidity
     * are not shown by this view.
     */
    final void setWeather(final WeatherReport data) {
        final WeatherReport.Condition condition = data.getCurrent().getCondition();
        final WeatherReport.AirQualityDetail aqDetail = data.getAirQuality().getDetail();
        infoText.setText(condition.getInfo());
        infoText.setVisibility(VISIBLE);
        // Level text is matched by substring against localized strings, starting at level 0, and
        // the first match wins. Levels 2 and 3 share one icon, so later levels map one icon lower
        // (level 4 gives quality_3, level 6 gives quality_5). No match hides the icon.
        if (aqDetail.getLevelText().contains(getContext().getString(R.string.weather_aqi_level_0))) {
            qualityIcon.setImageResource(R.drawable.weather_quality_0);
            qualityIcon.setVisibility(VISIBLE);
        } else if (aqDetail.getLevelText().contains(getContext().getString(R.string.weather_aqi_level_1))) {
            qualityIcon.setImageResource(R.drawable.weather_quality_1);
            qualityIcon.setVisibility(VISIBLE);
        } else if (aqDetail.getLevelText().contains(getContext().getString(R.string.weather_aqi_level_2)) ||
                aqDetail.getLevelText().contains(getContext().getString(R.string.weather_aqi_level_3))) {
            qualityIcon.setImageResource(R.drawable.weather_quality_2);
            qualityIcon.setVisibility(VISIBLE);
        } else if (aqDetail.getLevelText().contains(getContext().getString(R.string.weather_aqi_level_4))) {
            qualityIcon.setImageResource(R.drawable.weather_quality_3);
            qualityIcon.setVisibility(VISIBLE);
        } else if (aqDetail.getLevelText().contains(getContext().getString(R.string.weather_aqi_level_5))) {
            qualityIcon.setImageResource(R.drawable.weather_quality_4);
            qualityIcon.setVisibility(VISIBLE);
        } else if (aqDetail.getLevelText().contains(getContext().getString(R.string.weather_aqi_level_6))) {
            qualityIcon.setImageResource(R.drawable.weather_quality_5);
            qualityIcon.setVisibility(VISIBLE);
        } else {
            qualityIcon.setVisibility(INVISIBLE);
        }
        // Appends a degree sign and C to the temperature value.
        temperatureText.setText(condition.getTemperature() + "\u00b0C");
        cityText.setText(cityName);
    }


    /**
     * Sends an implicit broadcast carrying the id and value as string extras to any receiver
     * registered for this action.
     */
    final void sendUpdateBroadcast(final String msgId, final String msgValue) {
        Intent intent = new Intent("com.fenvemex.hsbb:broadcast_weather_update");
        intent.putExtra("WeatherId", msgId);
        intent.putExtra("WeatherTemperature", msgValue);
        getContext().sendBroadcast(intent);
    }

    /**
     * Requests weather data.
     *
     * @param app application instance.
     */
    public void requestWeather(final BaseApplication app) {
        // Each call builds a new request; the response is handled by the callback, which holds
        // this view.
        final WeatherRequest request = new WeatherRequest(app);
        request.send(new WeatherCallback(this));
    }

    /**
     * Loads weather data from local storage.
     */
    public void restoreFromCache() {
        final List<WeatherRecord> records = loadRecords();
        // An empty store shows the placeholder and leaves loaded false.
        if (records.size() == 0) {
            showPlaceholder();
        } else {
            // Only the first record is read; writes through saveWeather clear the table before
            // inserting, leaving one row.
            final WeatherRecord record = records.get(0);
            final WeatherReport report = new WeatherReport();
            report.setForecast1(new WeatherReport.ForecastBuilder()
                    .setDate(new DateTime(record.getDay1Date()))
                    .setHigh(record.getDay1High())
                    .setLow(record.getDay1Low())
                    .setIcon(record.getDay1Icon())
                    .build());
            report.setForecast2(new WeatherReport.ForecastBuilder()
                    .setDate(new DateTime(record.getDay2Date()))
                    .setHigh(record.getDay2High())
                    .setLow(record.getDay2Low())
                    .setIcon(record.getDay2Icon())
                    .build());
            report.setForecast3(new WeatherReport.ForecastBuilder()
                    .setDate(new DateTime(record.getDay3Date()))
                    .setHigh(record.getDay3High())
                    .setLow(record.getDay3Low())
                    .setIcon(record.getDay3Icon())
                    .build());
            report.setForecast4(new WeatherReport.ForecastBuilder()
                    .setDate(new DateTime(record.getDay4Date()))
                    .setHigh(record.getDay4High())
                    .setLow(record.getDay4Low())
                    .setIcon(record.getDay4Icon())
                    .build());
            report.setForecast5(new WeatherReport.ForecastBuilder()
                    .setDate(new DateTime(record.getDay5Date()))
                    .setHigh(record.getDay5High())
                    .setLow(record.getDay5Low())
                    .setIcon(record.getDay5Icon())
                    .build());
            report.setCurrent(new WeatherReport.CurrentBuilder()
                    .setWindSpeed(record.getCurrentWindSpeed())
                    .setHumidity(record.getCurrentHumidity())
                    .setCondition(new WeatherReport.ConditionBuilder()
                            .setTemperature(record.getConditionTemperature())
                            .setInfo(record.getConditionInfo())
                            .setPressure(record.getConditionPressure())
                            .build())
                    .build());
            // Air quality is rebuilt from the stored key and detail fields; setWeather uses the
            // level text to pick the icon.
            report.setAirQuality(new WeatherReport.AirQualityBuilder()
                    .setKey(record.getAqKey())
                    .setAqi(record.getCurrentHumidity())
                    .setDetail(new WeatherReport.AirQualityDetailBuilder()
                            .setValue(record.getAqValue())
                            .setLevel(record.getAqLevel())
                            .setLevelText(record.getAqLevelText())
                            .build())
                    .build());
            // Displays the rebuilt report the same way as fresh data, then marks the view as
            // loaded.
            setWeather(report);
            loaded = true;
        }
    }

    /**
     * The colour setters act directly on child views bound in initViews, so they work right after
     * construction.
     */
    public void setTextCityColor(final int color) {
        cityText.setTextColor(color);
    }

    public void setTextTemperatureColor(final int color) {
        temperatureText.setTextColor(color);
    }

    public void setTextWeatherInfoColor(final int color) {
        infoText.setTextColor(color);
    }
}
