/*
 * Shows the current weather, an air-quality badge, today's date and a motto, and on a tap swaps
 * the motto for a five-day forecast panel inflated lazily from a view stub. Weather comes from the
 * local weather DAO: loadWeather rebuilds a WeatherResponse from the first stored row and passes
 * it to setWeather, while saveWeather writes a fetched response back as a row after calling clear.
 * Motto touches and arrow clicks show a random motto from mottoList. Touches on the weather area
 * toggle the forecast only once weatherLoaded is true. fetchWeather and fetchMotto give the
 * network fetchers a callback bound to this view, and the package-private members are what other
 * classes in the package can drive.
 */
package com.fenvemex.hsbb.views.controls;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvemex.hsbb.BaseApplication;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.model.response.WeatherResponse;
import com.fenvemex.hsbb.util.DateFormatter;
import com.fenvemex.hsbb.utils.WeatherIconUtil;
import com.fenvemex.hsbb.net.request.MottoFetcher;
import com.fenvemex.hsbb.net.request.WeatherFetcher;
import com.fenvemex.hsbb.services.DataServices;
import com.fenvemex.hsbb.services.dao.WeatherDao;
import com.fenvemex.hsbb.services.dao.WeatherEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * The view is its own touch and click listener for its children, so every gesture it handles goes
 * through onTouch and onClick.
 */
public class WeatherAndMottoLayout extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
    private LinearLayout weatherLayout;
    private ImageView weatherIcon;
    private TextView temperatureText;
    private TextView weatherInfoText;
    private TextView pm25QualityText;
    private ImageView pm25QualityIcon;
    private TextView locationText;
    private TextView dateText;

    /**
     * Always holds the opposite visibility to the forecast panel once that panel has been shown or
     * hidden.
     */
    private LinearLayout mottoLayout;
    private ImageView leftArrow;
    private ImageView rightArrow;
    TextView mottoText;

    /**
     * Placeholder for the forecast panel, inflated once by showNextWeather. Until then
     * nextWeatherLayout and every nextDate, nextTemperature and nextIcon field are null.
     */
    private ViewStub nextViewStub;
    private LinearLayout nextWeatherLayout;

    private TextView nextDate1;
    private TextView nextTemperature1;
    private ImageView nextIcon1;
    private TextView nextDate2;
    private TextView nextTemperature2;
    private ImageView nextIcon2;
    private TextView nextDate3;
    private TextView nextTemperature3;
    private ImageView nextIcon3;
    private TextView nextDate4;
    private TextView nextTemperature4;
    private ImageView nextIcon4;
    private TextView nextDate5;
    private TextView nextTemperature5;
    private ImageView nextIcon5;

    /**
     * Pointer position at ACTION_DOWN, compared at ACTION_UP. Only the X offset decides a motto
     * swipe.
     */
    private float touchDownX;
    private float touchDownY;
    /**
     * Set by loadWeather after stored data is shown. While false, taps on the weather area do
     * nothing.
     */
    boolean weatherLoaded = false;
    /**
     * Pool for random motto picks. While it is empty, previousMotto and nextMotto fall back to the
     * default string resource.
     */
    ArrayList<String> mottoList = new ArrayList<>();

    public WeatherAndMottoLayout(Context context) {
        super(context);
        init();
    }

    public WeatherAndMottoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeatherAndMottoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // A horizontal swipe on the motto shows another one; a tap on the weather toggles the forecast.
    @Override
    public boolean onTouch(View touchView, MotionEvent motionEvent) {
        boolean result = false;
        // Only the weather area and the motto text register this listener in init. Other views get
        // false, so the event is not consumed.
        if (touchView.getId() == R.id.layout_weather || touchView.getId() == R.id.motto) {
            switch (MotionEventCompat.getActionMasked(motionEvent)) {
                // Returning true for ACTION_DOWN is what makes the matching ACTION_UP arrive here.
                case MotionEvent.ACTION_DOWN:
                    touchDownX = motionEvent.getX();
                    touchDownY = motionEvent.getY();
                    result = true;
                    break;
                case MotionEvent.ACTION_UP:
                    float currentX = motionEvent.getX();
                    motionEvent.getY();
                    if (touchView.getId() == R.id.motto) {
                        // There is a 10-pixel dead zone. A down at x=100 and an up at x=85 gives
                        // -15 and calls previousMotto. An up at x=95 gives -5 and changes nothing.
                        if (currentX - touchDownX < -10) {
                            previousMotto();
                        } else if (currentX - touchDownX > 10) {
                            nextMotto();
                        }
                    } else if (touchView.getId() == R.id.layout_weather && weatherLoaded) {
                        // The first tap inflates and fills the forecast. Later taps toggle it by
                        // its current visibility.
                        if (nextWeatherLayout == null) {
                            showNextWeather();
                        } else {
                            if (nextWeatherLayout.getVisibility() == INVISIBLE) {
                                showNextWeatherAnimated();
                            } else {
                                hideNextWeather();
                            }
                        }
                    }
                    result = true;
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    @Override
    public void onClick(View clickView) {
        switch (clickView.getId()) {
            case R.id.left_arrow:
                previousMotto();
                break;
            case R.id.right_arrow:
                nextMotto();
                break;
            // Clicks on the forecast panel itself, whose listener showNextWeather registers, fold
            // it back.
            case R.id.layout_weather_next:
                hideNextWeather();
                break;
            default:
                break;
        }
    }

    private void init() {
        // With attachToRoot true, the inflated children go inside this LinearLayout, which is why
        // the findViewById calls below resolve them directly.
        LayoutInflater.from(getContext()).inflate(R.layout.control_weather_and_motto, this, true);
        weatherLayout = findViewById(R.id.layout_weather);
        weatherIcon = findViewById(R.id.weather_icon);
        temperatureText = findViewById(R.id.text_temperature);
        weatherInfoText = findViewById(R.id.weather_info);
        pm25QualityText = findViewById(R.id.text_pm25_quality);
        pm25QualityIcon = findViewById(R.id.image_pm25_quality);
        locationText = findViewById(R.id.text_location);
        dateText = findViewById(R.id.weather_date);

        mottoLayout = findViewById(R.id.layout_motto);
        leftArrow = findViewById(R.id.left_arrow);
        rightArrow = findViewById(R.id.right_arrow);
        mottoText = findViewById(R.id.motto);
        nextViewStub = findViewById(R.id.weather_viewstub);

        // This runs after mottoText is looked up, because setDefaultMotto writes to it.
        setDefaultMotto();
        weatherLayout.setOnTouchListener(this);
        mottoText.setOnTouchListener(this);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        setDate();
    }

    private void setDate() {
        // The date uses the default time zone, and Joda's toString gives ISO year-month-day text.
        // It is written only once, from init.
        LocalDate currentDate = new LocalDate();
        String dateString = currentDate.toString();

        dateText.setText(dateString);
    }

    /**
     * Fills the current conditions, then fills the forecast rows only if the stub is already
     * inflated. Otherwise showNextWeather fills them later from stored data.
     */
    final void setWeather(WeatherResponse weatherResponse) {
        WeatherResponse.Condition condition = weatherResponse.getRealtime().getCondition();
        WeatherResponse.AirQuality airQuality = weatherResponse.getAirQuality().getQuality();
        Integer weatherIconResource = WeatherIconUtil.parse(condition.getIcon());
        // When parse returns null for an unknown icon code, the current conditions show the
        // no-data image, but the forecast rows below fall back to the sun image.
        if (weatherIconResource != null) {
            weatherIcon.setImageResource(weatherIconResource);
        } else {
            weatherIcon.setImageResource(R.drawable.weather_no_data);
        }

        weatherInfoText.setText(condition.getInfo());

        pm25QualityText.setText(airQuality.getValue());
        // Level text is matched by substring against localized labels, in order, and the first
        // match wins. Order matters if one label occurs inside another. Levels 2 and 3 share a
        // drawable, so seven labels map to six images. Unmatched text hides the icon, and
        // INVISIBLE keeps its space.
        if (airQuality.getLevelText().contains(getContext().getString(R.string.weather_aqi_level_0))) {
            pm25QualityIcon.setImageResource(R.drawable.weather_quality_0);
            pm25QualityIcon.setVisibility(VISIBLE);
        } else if (airQuality.getLevelText().contains(getContext().getString(R.string.weather_aqi_level_1))) {
            pm25QualityIcon.setImageResource(R.drawable.weather_quality_1);
            pm25QualityIcon.setVisibility(VISIBLE);
        } else if (airQuality.getLevelText().contains(getContext().getString(R.string.weather_aqi_level_2))
                || airQuality.getLevelText().contains(getContext().getString(R.string.weather_aqi_level_3))) {
            pm25QualityIcon.setImageResource(R.drawable.weather_quality_2);
            pm25QualityIcon.setVisibility(VISIBLE);
        } else if (airQuality.getLevelText().contains(getContext().getString(R.string.weather_aqi_level_4))) {
            pm25QualityIcon.setImageResource(R.drawable.weather_quality_3);
            pm25QualityIcon.setVisibility(VISIBLE);
        } else if (airQuality.getLevelText().contains(getContext().getString(R.string.weather_aqi_level_5))) {
            pm25QualityIcon.setImageResource(R.drawable.weather_quality_4);
            pm25QualityIcon.setVisibility(VISIBLE);
        } else if (airQuality.getLevelText().contains(getContext().getString(R.string.weather_aqi_level_6))) {
            pm25QualityIcon.setImageResource(R.drawable.weather_quality_5);
            pm25QualityIcon.setVisibility(VISIBLE);
        } else {
            pm25QualityIcon.setVisibility(INVISIBLE);
        }

        // A degree sign is appended to the raw value, so 23 shows as "23°".
        temperatureText.setText(condition.getTemperature() + "°");

        // Forecast slot 1 is today and slot 2 is tomorrow. Slots 4 and 5 read getDay3 and getDay4.
        if (nextWeatherLayout != null) {

            nextDate1.setText(DateFormatter.formatDayOfWeek(weatherResponse.getToday().getDate().getDayOfWeek()));
            weatherIconResource = WeatherIconUtil.parse(weatherResponse.getToday().getIcon());
            if (weatherIconResource != null) {
                nextIcon1.setImageResource(weatherIconResource);
            } else {
                nextIcon1.setImageResource(R.drawable.weather_sun);
            }
            nextTemperature1.setText(weatherResponse.getToday().getTemperatureText());

            nextDate2.setText(DateFormatter.formatDayOfWeek(weatherResponse.getTomorrow().getDate().getDayOfWeek()));
            weatherIconResource = WeatherIconUtil.parse(weatherResponse.getTomorrow().getIcon());
            if (weatherIconResource != null) {
                nextIcon2.setImageResource(weatherIconResource);
            } else {
                nextIcon2.setImageResource(R.drawable.weather_sun);
            }
            nextTemperature2.setText(weatherResponse.getTomorrow().getTemperatureText());

            nextDate3.setText(DateFormatter.formatDayOfWeek(weatherResponse.getDayAfterTomorrow().getDate().getDayOfWeek()));
            weatherIconResource = WeatherIconUtil.parse(weatherResponse.getDayAfterTomorrow().getIcon());
            if (weatherIconResource != null) {
                nextIcon3.setImageResource(weatherIconResource);
            } else {
                nextIcon3.setImageResource(R.drawable.weather_sun);
            }
            nextTemperature3.setText(weatherResponse.getDayAfterTomorrow().getTemperatureText());

            nextDate4.setText(DateFormatter.formatDayOfWeek(weatherResponse.getDay3().getDate().getDayOfWeek()));
            weatherIconResource = WeatherIconUtil.parse(weatherResponse.getDay3().getIcon());
            if (weatherIconResource != null) {
                nextIcon4.setImageResource(weatherIconResource);
            } else {
                nextIcon4.setImageResource(R.drawable.weather_sun);
            }
            nextTemperature4.setText(weatherResponse.getDay3().getTemperatureText());

            nextDate5.setText(DateFormatter.formatDayOfWeek(weatherResponse.getDay4().getDate().getDayOfWeek()));
            weatherIconResource = WeatherIconUtil.parse(weatherResponse.getDay4().getIcon());
            if (weatherIconResource != null) {
                nextIcon5.setImageResource(weatherIconResource);
            } else {
                nextIcon5.setImageResource(R.drawable.weather_sun);
            }
            nextTemperature5.setText(weatherResponse.getDay4().getTemperatureText());
        }
    }

    private void showNextWeather() {
        // This guard matters because a ViewStub can be inflated only once; a second inflate throws
        // IllegalStateException.
        if (nextWeatherLayout == null) {
            Integer weatherIconResource;
            // inflate replaces the stub in the hierarchy and returns the panel, which is kept from
            // now on in place of the stub.
            nextWeatherLayout = (LinearLayout) nextViewStub.inflate();
            nextDate1 = nextWeatherLayout.findViewById(R.id.weather_next_date_1);
            nextTemperature1 = nextWeatherLayout.findViewById(R.id.weather_next_temperature_1);
            nextIcon1 = nextWeatherLayout.findViewById(R.id.weather_next_icon_1);
            nextDate2 = nextWeatherLayout.findViewById(R.id.weather_next_date_2);
            nextTemperature2 = nextWeatherLayout.findViewById(R.id.weather_next_temperature_2);
            nextIcon2 = nextWeatherLayout.findViewById(R.id.weather_next_icon_2);
            nextDate3 = nextWeatherLayout.findViewById(R.id.weather_next_date_3);
            nextTemperature3 = nextWeatherLayout.findViewById(R.id.weather_next_temperature_3);
            nextIcon3 = nextWeatherLayout.findViewById(R.id.weather_next_icon_3);
            nextDate4 = nextWeatherLayout.findViewById(R.id.weather_next_date_4);
            nextTemperature4 = nextWeatherLayout.findViewById(R.id.weather_next_temperature_4);
            nextIcon4 = nextWeatherLayout.findViewById(R.id.weather_next_icon_4);
            nextDate5 = nextWeatherLayout.findViewById(R.id.weather_next_date_5);
            nextTemperature5 = nextWeatherLayout.findViewById(R.id.weather_next_temperature_5);
            nextIcon5 = nextWeatherLayout.findViewById(R.id.weather_next_icon_5);
            nextWeatherLayout.setOnClickListener(this);
            // The rows come from storage, not from the last setWeather call. saveWeather calls
            // clear before each insert so that get(0) is not an older row.
            List<WeatherEntity> entities = getStoredWeather();
            // With no stored rows, the panel is inflated but neither filled nor made visible here.
            // Because nextWeatherLayout is now non-null, later taps take the toggle path in
            // onTouch.
            if (entities.size() != 0) {
                WeatherEntity weatherEntity = entities.get(0);

                nextDate1.setText(DateFormatter.formatDayOfWeek(new DateTime(weatherEntity.getDay1Date()).getDayOfWeek()));
                weatherIconResource = WeatherIconUtil.parse(weatherEntity.getDay1Icon());
                if (weatherIconResource != null) {
                    nextIcon1.setImageResource(weatherIconResource);
                } else {
                    nextIcon1.setImageResource(R.drawable.weather_sun);
                }
                // High and low are joined by a dash, so a high of 30 and a low of 22 give "30-22".
                nextTemperature1.setText(String.format("%s-%s", weatherEntity.getDay1High(), weatherEntity.getDay1Low()));

                nextDate2.setText(DateFormatter.formatDayOfWeek(new DateTime(weatherEntity.getDay2Date()).getDayOfWeek()));
                weatherIconResource = WeatherIconUtil.parse(weatherEntity.getDay2Icon());
                if (weatherIconResource != null) {
                    nextIcon2.setImageResource(weatherIconResource);
                } else {
                    nextIcon2.setImageResource(R.drawable.weather_sun);
                }
                nextTemperature2.setText(String.format("%s-%s", weatherEntity.getDay2High(), weatherEntity.getDay2Low()));

                nextDate3.setText(DateFormatter.formatDayOfWeek(new DateTime(weatherEntity.getDay3Date()).getDayOfWeek()));
                weatherIconResource = WeatherIconUtil.parse(weatherEntity.getDay3Icon());
                if (weatherIconResource != null) {
                    nextIcon3.setImageResource(weatherIconResource);
                } else {
                    nextIcon3.setImageResource(R.drawable.weather_sun);
                }
                nextTemperature3.setText(String.format("%s-%s", weatherEntity.getDay3High(), weatherEntity.getDay3Low()));

                nextDate4.setText(DateFormatter.formatDayOfWeek(new DateTime(weatherEntity.getDay4Date()).getDayOfWeek()));
                weatherIconResource = WeatherIconUtil.parse(weatherEntity.getDay4Icon());
                if (weatherIconResource != null) {
                    nextIcon4.setImageResource(weatherIconResource);
                } else {
                    nextIcon4.setImageResource(R.drawable.weather_sun);
                }
                nextTemperature4.setText(String.format("%s-%s", weatherEntity.getDay4High(), weatherEntity.getDay4Low()));

                nextDate5.setText(DateFormatter.formatDayOfWeek(new DateTime(weatherEntity.getDay5Date()).getDayOfWeek()));
                weatherIconResource = WeatherIconUtil.parse(weatherEntity.getDay5Icon());
                if (weatherIconResource != null) {
                    nextIcon5.setImageResource(weatherIconResource);
                } else {
                    nextIcon5.setImageResource(R.drawable.weather_sun);
                }
                nextTemperature5.setText(String.format("%s-%s", weatherEntity.getDay5High(), weatherEntity.getDay5Low()));

                // The panel is shown with a fade while the motto goes INVISIBLE, so the two areas
                // swap without the motto's space collapsing.
                nextWeatherLayout.setVisibility(VISIBLE);
                nextWeatherLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.weather_fade_in));
                mottoLayout.setVisibility(INVISIBLE);
                mottoLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.motto_fade_out));
            }
        }
    }

    private void showNextWeatherAnimated() {
        // Repeat calls while the panel is visible do nothing. The layout animation runs on the
        // children, while startAnimation fades the whole panel.
        if (nextWeatherLayout.getVisibility() != VISIBLE) {
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.weather_next_show_layout_animation);
            nextWeatherLayout.setLayoutAnimation(controller);
            nextWeatherLayout.startLayoutAnimation();
            nextWeatherLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.weather_fade_in));
            nextWeatherLayout.setVisibility(VISIBLE);

            mottoLayout.setVisibility(INVISIBLE);
            mottoLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.motto_fade_out));
        }
    }

    private void hideNextWeather() {
        // Mirrors showNextWeatherAnimated. Both callers reach it only after the panel has been
        // inflated, so nextWeatherLayout is non-null.
        if (nextWeatherLayout.getVisibility() != INVISIBLE) {
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.weather_next_hide_layout_animation);
            nextWeatherLayout.setLayoutAnimation(controller);
            nextWeatherLayout.startLayoutAnimation();
            nextWeatherLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.weather_fade_out));
            nextWeatherLayout.setVisibility(INVISIBLE);

            mottoLayout.setVisibility(VISIBLE);
            mottoLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.motto_fade_in));
        }
    }

    private void previousMotto() {
        String mei = getContext().getString(R.string.text_default_mei_wen);
        // Picks a random entry, not the previous one in order, so any motto, including the current
        // one, can come back.
        if (mottoList != null && mottoList.size() > 0) {
            mei = mottoList.get(getMeiIndex());
        }
        mottoText.setText(mei);
    }

    private void nextMotto() {
        String mei = getContext().getString(R.string.text_default_mei_wen);
        // Uses the same random pick as previousMotto, so the swipe direction does not affect which
        // motto appears.
        if (mottoList != null && mottoList.size() > 0) {
            mei = mottoList.get(getMeiIndex());
        }
        mottoText.setText(mei);
    }

    /**
     * Returns a value in 0..size-1, for example 0, 1 or 2 for three mottos. Random.nextInt throws
     * IllegalArgumentException when size is 0, which is why both callers check the list first.
     */
    final int getMeiIndex() {
        int size = mottoList.size();

        Random rand = new Random();
        return rand.nextInt(size);
    }

    public void loadWeather() {
        // With no stored rows it shows placeholders and leaves weatherLoaded as it was.
        List<WeatherEntity> entities = getStoredWeather();
        if (entities.size() == 0) {
            showNoWeather();
        } else {
            WeatherEntity weatherEntity = entities.get(0);
            WeatherResponse weatherResponse = new WeatherResponse();
            // Stored days 1 to 5 map to today, tomorrow, dayAfterTomorrow, day3 and day4, which is
            // the reverse of the mapping in saveWeather.
            weatherResponse.setToday(new WeatherResponse.DayBuilder()
                    .setDate(new DateTime(weatherEntity.getDay1Date()))
                    .setHigh(weatherEntity.getDay1High())
                    .setLow(weatherEntity.getDay1Low())
                    .setIcon(weatherEntity.getDay1Icon())
                    .build());

            weatherResponse.setTomorrow(new WeatherResponse.DayBuilder()
                    .setDate(new DateTime(weatherEntity.getDay2Date()))
                    .setHigh(weatherEntity.getDay2High())
                    .setLow(weatherEntity.getDay2Low())
                    .setIcon(weatherEntity.getDay2Icon())
                    .build());

            weatherResponse.setDayAfterTomorrow(new WeatherResponse.DayBuilder()
                    .setDate(new DateTime(weatherEntity.getDay3Date()))
                    .setHigh(weatherEntity.getDay3High())
                    .setLow(weatherEntity.getDay3Low())
                    .setIcon(weatherEntity.getDay3Icon())
                    .build());

            weatherResponse.setDay3(new WeatherResponse.DayBuilder()
                    .setDate(new DateTime(weatherEntity.getDay4Date()))
                    .setHigh(weatherEntity.getDay4High())
                    .setLow(weatherEntity.getDay4Low())
                    .setIcon(weatherEntity.getDay4Icon())
                    .build());

            weatherResponse.setDay4(new WeatherResponse.DayBuilder()
                    .setDate(new DateTime(weatherEntity.getDay5Date()))
                    .setHigh(weatherEntity.getDay5High())
                    .setLow(weatherEntity.getDay5Low())
                    .setIcon(weatherEntity.getDay5Icon())
                    .build());

            weatherResponse.setRealtime(new WeatherResponse.RealtimeBuilder()
                    .setHumidity(weatherEntity.getHumidity())
                    .setUpdateTime(weatherEntity.getUpdateTime())
                    .setWind(new WeatherResponse.WindBuilder()
                            .setDirection(weatherEntity.getWindDirection())
                            .setSpeed(weatherEntity.getWindSpeed())
                            .setLevel(weatherEntity.getWindLevel())
                            .build())
                    .build());

            weatherResponse.setAirQuality(new WeatherResponse.AirBuilder()
                    .setValue(weatherEntity.getAirPrimary())
                    .setUpdateTime(weatherEntity.getUpdateTime())
                    .setDetail(new WeatherResponse.AirDetailBuilder()
                            .setPrimary(weatherEntity.getAirSecondary())
                            .setSecondary(weatherEntity.getAirDetail())
                            .setTertiary(weatherEntity.getAirTertiary())
                            .build())
                    .build());

            setWeather(weatherResponse);
            // This is set only after setWeather returns, and it enables the forecast toggle in
            // onTouch.
            weatherLoaded = true;
        }
    }

    /**
     * Shows placeholders only. The date and motto are left as they are.
     */
    private void showNoWeather() {
        weatherIcon.setImageResource(R.drawable.weather_no_data);
        weatherInfoText.setText("--");
        pm25QualityText.setText("--");
        pm25QualityIcon.setVisibility(INVISIBLE);
        temperatureText.setText("N/A");
    }

    public void fetchWeather(BaseApplication context) {
        // Results reach this view only through the WeatherCallback built with it.
        new WeatherFetcher(context).fetch(new WeatherCallback(this));
    }

    public void setDefaultMotto() {
        String motto = getContext().getString(R.string.text_default_mei_wen);
        mottoText.setText(motto);
    }

    public void fetchMotto(BaseApplication context) {
        // Motto results reach this view only through the MottoCallback built with it.
        new MottoFetcher(context).fetch(new MottoCallback(this));
    }

    private List<WeatherEntity> getStoredWeather() {
        // The DAO is looked up through DataServices on every call rather than kept in a field.
        WeatherDao weatherDao = DataServices.getInstance(getContext()).getWeatherDao();

        return weatherDao.getAll();
    }

    private void clearWeatherDao() {
        WeatherDao weatherDao = DataServices.getInstance(getContext()).getWeatherDao();

        weatherDao.clear();
    }

    final void saveWeather(WeatherResponse response) {
        // Calling clear first keeps the new row from sitting behind older ones that loadWeather
        // and showNextWeather would read as get(0).
        clearWeatherDao();

        WeatherDao weatherDao = DataServices.getInstance(getContext()).getWeatherDao();
        WeatherEntity entity = new WeatherEntity(null);
        // The fetch time is the device clock at save time, separate from the update time taken
        // from the response below.
        entity.setFetchTime(new DateTime().toDate());
        WeatherResponse.Realtime realtime = response.getRealtime();
        entity.setUpdateTime(realtime.getUpdateTime());
        entity.setHumidity(realtime.getHumidity());
        WeatherResponse.Condition condition = realtime.getCondition();
        entity.setTemperature(condition.getTemperature());
        entity.setInfo(condition.getInfo());
        entity.setIcon(condition.getIcon());
        WeatherResponse.AirSection airSection = response.getAirQuality();
        WeatherResponse.AirQuality quality = airSection.getQuality();
        entity.setAqiKey(airSection.getKey());
        entity.setAqiValue(quality.getValue());
        entity.setAqiLevel(quality.getLevel());
        entity.setAqiLevelText(quality.getLevelText());
        // Response day3 and day4 go into entity slots 4 and 5, matching the order loadWeather
        // reads back.
        WeatherResponse.Day day1 = response.getToday();
        WeatherResponse.Day day2 = response.getTomorrow();
        WeatherResponse.Day day3 = response.getDayAfterTomorrow();
        WeatherResponse.Day day4 = response.getDay3();
        WeatherResponse.Day day5 = response.getDay4();
        entity.setDay1Date(day1.getDate().toDate());
        entity.setDay1Low(day1.getLow());
        entity.setDay1High(day1.getHigh());
        entity.setDay1Icon(day1.getIcon());
        entity.setDay2Date(day2.getDate().toDate());
        entity.setDay2Low(day2.getLow());
        entity.setDay2High(day2.getHigh());
        entity.setDay2Icon(day2.getIcon());
        entity.setDay3Date(day3.getDate().toDate());
        entity.setDay3Low(day3.getLow());
        entity.setDay3High(day3.getHigh());
        entity.setDay3Icon(day3.getIcon());
        entity.setDay4Date(day4.getDate().toDate());
        entity.setDay4Low(day4.getLow());
        entity.setDay4High(day4.getHigh());
        entity.setDay4Icon(day4.getIcon());
        entity.setDay5Date(day5.getDate().toDate());
        entity.setDay5Low(day5.getLow());
        entity.setDay5High(day5.getHigh());
        entity.setDay5Icon(day5.getIcon());
        weatherDao.insert(entity);
    }

    final void broadcastWeatherUpdate(String weatherLocation, String weatherCondition) {
        // Receivers must match this action string and read the extras under the keys WeatherId and
        // WeatherTemperature.
        Intent intent = new Intent("com.fenvemex.hsbb:broadcast_weather_update");
        intent.putExtra("WeatherId", weatherLocation);
        intent.putExtra("WeatherTemperature", weatherCondition);
        getContext().sendBroadcast(intent);
    }
}
