/*
 * Holds one weather snapshot as nested parts made by builders: a Current with its Condition, an
 * AirQuality with its AirQualityDetail, and up to five Forecast days. The WeatherModel constructor
 * fills the parts from one reply, while the empty constructor plus setters let a caller put a
 * snapshot together piece by piece. Each builder creates one instance up front and its setters
 * write into it directly, so build() returns that same object and later setter calls still change
 * it. Forecast dates are Joda DateTime values; everything else is text.
 */
package com.fenvemex.hsbb.model.weather;

import com.fenvemex.nfygframework.httpapi.legacy.other.WeatherModel;

import org.joda.time.DateTime;

/**
 * The weather that WeatherView shows and keeps: the current conditions, the air quality and five
 * forecast days. Values are kept as the weather reply's text.
 */
public class WeatherReport {
    private Current current;
    private AirQuality airQuality;
    private Forecast forecast1;
    private Forecast forecast2;
    private Forecast forecast3;
    private Forecast forecast4;
    private Forecast forecast5;

    /**
     * Leaves every part null; the getters return whatever a caller later sets.
     */
    public WeatherReport() {
    }

    /**
     * Takes the parts of a weather reply (WeatherRequest's WeatherModel): the reply gives no
     * humidity, wind or pressure, so those stay null; its forecast days are sorted by date.
     */
    public WeatherReport(WeatherModel model) {
        // model.getRealtime(), model.getPm25() and its PM25 data are dereferenced without checks,
        // so each must be present in the reply or a NullPointerException is thrown.
        WeatherModel.Weather now = model.getRealtime().getWeather();
        // Only the current temperature and info are copied; the current weather id is not stored,
        // while each forecast day keeps its own id as icon.
        current = new CurrentBuilder().setCondition(new ConditionBuilder()
                .setTemperature(now.getTemperature()).setInfo(now.getInfo()).build()).build();
        WeatherModel.PM25 pm25 = model.getPm25();
        WeatherModel.PM25Data data = pm25.getPm25Data();
        // setAqi is not called, so aqi stays null; the int level becomes text through
        // String.valueOf, e.g. 3 becomes "3", and levelText takes the reply's quality description.
        airQuality = new AirQualityBuilder().setKey(pm25.getKey()).setDetail(new AirQualityDetailBuilder()
                .setValue(data.getCurPm()).setLevel(String.valueOf(data.getLevel())).setLevelText(data.getQuality())
                .build()).build();
        // Five slots match forecast1 to forecast5; a slot the reply does not fill stays null.
        Forecast[] days = new Forecast[5];
        // Copies entries in list order and stops at five or at the list's end: with two entries,
        // forecast3 to forecast5 stay null; entries past the fifth are ignored.
        for (int i = 0; i < days.length && i < model.getWeatherNexts().size(); i++) {
            WeatherModel.WeatherNextData next = model.getWeatherNexts().get(i);
            days[i] = new ForecastBuilder().setDate(next.getDate()).setHigh(next.getHighTemp())
                    .setLow(next.getLowTemp()).setIcon(next.getWid()).build();
        }
        // Index n goes to forecast n+1, so forecast1 is the reply's first forecast entry.
        forecast1 = days[0];
        forecast2 = days[1];
        forecast3 = days[2];
        forecast4 = days[3];
        forecast5 = days[4];
    }

    public Current getCurrent() {
        return current;
    }

    public void setCurrent(Current current) {
        this.current = current;
    }

    public AirQuality getAirQuality() {
        return airQuality;
    }

    public void setAirQuality(AirQuality airQuality) {
        this.airQuality = airQuality;
    }

    public Forecast getForecast1() {
        return forecast1;
    }

    public void setForecast1(Forecast forecast1) {
        this.forecast1 = forecast1;
    }

    public Forecast getForecast2() {
        return forecast2;
    }

    public void setForecast2(Forecast forecast2) {
        this.forecast2 = forecast2;
    }

    public Forecast getForecast3() {
        return forecast3;
    }

    public void setForecast3(Forecast forecast3) {
        this.forecast3 = forecast3;
    }

    public Forecast getForecast4() {
        return forecast4;
    }

    public void setForecast4(Forecast forecast4) {
        this.forecast4 = forecast4;
    }

    public Forecast getForecast5() {
        return forecast5;
    }

    public void setForecast5(Forecast forecast5) {
        this.forecast5 = forecast5;
    }

    /**
     * Has getters only; CurrentBuilder writes the fields, and the WeatherModel constructor sets
     * only condition.
     */
    public static class Current {
        private String humidity;
        private String windSpeed;
        private Condition condition;

        public String getHumidity() {
            return humidity;
        }

        public String getWindSpeed() {
            return windSpeed;
        }

        public Condition getCondition() {
            return condition;
        }
    }

    /**
     * Owns a single Current made when the builder is created; build() returns it without copying.
     */
    public static class CurrentBuilder {
        private final Current current = new Current();

        public CurrentBuilder setHumidity(String humidity) {
            current.humidity = humidity;
            return this;
        }

        public CurrentBuilder setWindSpeed(String windSpeed) {
            current.windSpeed = windSpeed;
            return this;
        }

        public CurrentBuilder setCondition(Condition condition) {
            current.condition = condition;
            return this;
        }

        public Current build() {
            return current;
        }
    }

    /**
     * pressure is written only through setPressure, which the WeatherModel constructor does not
     * call.
     */
    public static class Condition {
        private String temperature;
        private String info;
        private String pressure;

        public String getTemperature() {
            return temperature;
        }

        public String getInfo() {
            return info;
        }

        public String getPressure() {
            return pressure;
        }
    }

    public static class ConditionBuilder {
        private final Condition condition = new Condition();

        public ConditionBuilder setTemperature(String temperature) {
            condition.temperature = temperature;
            return this;
        }

        public ConditionBuilder setInfo(String info) {
            condition.info = info;
            return this;
        }

        public ConditionBuilder setPressure(String pressure) {
            condition.pressure = pressure;
            return this;
        }

        public Condition build() {
            return condition;
        }
    }

    /**
     * key names the reading (the reply's PM25 key), and detail carries its value, level and level
     * text.
     */
    public static class AirQuality {
        private String key;
        private String aqi;
        private AirQualityDetail detail;

        public String getKey() {
            return key;
        }

        public AirQualityDetail getDetail() {
            return detail;
        }
    }

    public static class AirQualityBuilder {
        private final AirQuality airQuality = new AirQuality();

        public AirQualityBuilder setKey(String key) {
            airQuality.key = key;
            return this;
        }

        public AirQualityBuilder setAqi(String aqi) {
            airQuality.aqi = aqi;
            return this;
        }

        public AirQualityBuilder setDetail(AirQualityDetail detail) {
            airQuality.detail = detail;
            return this;
        }

        public AirQuality build() {
            return airQuality;
        }
    }

    /**
     * All three values are text; level holds the numeric level as a string, e.g. "3".
     */
    public static class AirQualityDetail {
        private String value;
        private String level;
        private String levelText;

        public String getValue() {
            return value;
        }

        public String getLevel() {
            return level;
        }

        public String getLevelText() {
            return levelText;
        }
    }

    public static class AirQualityDetailBuilder {
        private final AirQualityDetail detail = new AirQualityDetail();

        public AirQualityDetailBuilder setValue(String value) {
            detail.value = value;
            return this;
        }

        public AirQualityDetailBuilder setLevel(String level) {
            detail.level = level;
            return this;
        }

        public AirQualityDetailBuilder setLevelText(String levelText) {
            detail.levelText = levelText;
            return this;
        }

        public AirQualityDetail build() {
            return detail;
        }
    }

    /**
     * Holds one forecast entry as given: its DateTime, the high and low temperatures as text, and
     * the weather id as icon.
     */
    public static class Forecast {
        private DateTime date;
        private String high;
        private String low;
        private String icon;

        public DateTime getDate() {
            return date;
        }

        public String getHigh() {
            return high;
        }

        public String getLow() {
            return low;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * Setters may be called in any order, and any left out keep their field null; build() returns
     * the one Forecast this builder owns.
     */
    public static class ForecastBuilder {
        private final Forecast forecast = new Forecast();

        public ForecastBuilder setDate(DateTime date) {
            forecast.date = date;
            return this;
        }

        public ForecastBuilder setHigh(String high) {
            forecast.high = high;
            return this;
        }

        public ForecastBuilder setLow(String low) {
            forecast.low = low;
            return this;
        }

        public ForecastBuilder setIcon(String icon) {
            forecast.icon = icon;
            return this;
        }

        public Forecast build() {
            return forecast;
        }
    }
}
