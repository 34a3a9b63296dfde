/*
 * Holds one weather snapshot as nested parts made by builders: a Realtime with the current
 * Condition, an AirSection with its AirQuality reading, and up to five Day forecasts. The
 * WeatherModel constructor fills every part from one reply, while the empty constructor plus the
 * setters let a caller put a snapshot together piece by piece. Each builder creates one instance
 * up front and its setters write straight into it, so build() returns that same object and later
 * setter calls on the builder still change it. All values are strings except the update time
 * (Date) and each forecast date (Joda DateTime).
 */
package com.fenvemex.hsbb.model.response;

import com.fenvemex.nfygframework.httpapi.legacy.other.WeatherModel;

import org.joda.time.DateTime;

import java.util.Date;

/**
 * The weather that WeatherAndMottoLayout shows and keeps: the current conditions, the air quality
 * and the forecast of today and the four days after. Values are kept as the weather reply's text.
 */
public class WeatherResponse {
    private Realtime realtime;
    private AirSection airQuality;
    private Day today;
    private Day tomorrow;
    private Day dayAfterTomorrow;
    private Day day3;
    private Day day4;

    /**
     * Leaves every part null; a caller using this must set each part it later reads, as the
     * getters return whatever was last set.
     */
    public WeatherResponse() {
    }

    /**
     * Takes the parts of a weather reply (WeatherFetcher's WeatherModel), received now: the reply
     * gives no humidity, so it stays null; its forecast days are sorted by date.
     */
    public WeatherResponse(WeatherModel model) {
        // model.getRealtime(), model.getPm25() and its PM25 data are dereferenced without checks,
        // so each must be present in the reply or a NullPointerException is thrown here.
        WeatherModel.Weather now = model.getRealtime().getWeather();
        // The update time is the moment of parsing (new Date()), not a time from the reply; the
        // three WindBuilder calls fill temperature, info and icon in that order.
        realtime = new RealtimeBuilder().setUpdateTime(new Date()).setWind(new WindBuilder()
                .setDirection(now.getTemperature()).setSpeed(now.getInfo()).setLevel(now.getWid()).build()).build();
        WeatherModel.PM25Data data = model.getPm25().getPm25Data();
        // The air section reuses realtime's update time, so both carry the same instant; the
        // reply's int level becomes text through String.valueOf, e.g. 2 is stored as "2".
        airQuality = new AirBuilder().setValue(model.getPm25().getKey()).setUpdateTime(realtime.updateTime)
                .setDetail(new AirDetailBuilder().setPrimary(data.getCurPm())
                        .setSecondary(String.valueOf(data.getLevel())).setTertiary(data.getQuality()).build())
                .build();
        // Five slots match the five Day fields; a slot the reply does not fill stays null.
        Day[] days = new Day[5];
        // Copies entries in list order and stops at five or at the list's end: with three entries,
        // days[3] and days[4] stay null, so getDay3() and getDay4() return null; entries past the
        // fifth are ignored.
        for (int i = 0; i < days.length && i < model.getWeatherNexts().size(); i++) {
            WeatherModel.WeatherNextData next = model.getWeatherNexts().get(i);
            days[i] = new DayBuilder().setDate(next.getDate()).setHigh(next.getHighTemp())
                    .setLow(next.getLowTemp()).setIcon(next.getWid()).build();
        }
        // Slot index maps to the named day: 0 today, 1 tomorrow, 2 the day after, 3 day3, 4 day4,
        // so day3 is the fourth forecast entry, not the third.
        today = days[0];
        tomorrow = days[1];
        dayAfterTomorrow = days[2];
        day3 = days[3];
        day4 = days[4];
    }

    public Realtime getRealtime() {
        return realtime;
    }

    public void setRealtime(Realtime realtime) {
        this.realtime = realtime;
    }

    public AirSection getAirQuality() {
        return airQuality;
    }

    public void setAirQuality(AirSection airQuality) {
        this.airQuality = airQuality;
    }

    public Day getToday() {
        return today;
    }

    public void setToday(Day today) {
        this.today = today;
    }

    public Day getTomorrow() {
        return tomorrow;
    }

    public void setTomorrow(Day tomorrow) {
        this.tomorrow = tomorrow;
    }

    public Day getDayAfterTomorrow() {
        return dayAfterTomorrow;
    }

    public void setDayAfterTomorrow(Day dayAfterTomorrow) {
        this.dayAfterTomorrow = dayAfterTomorrow;
    }

    public Day getDay3() {
        return day3;
    }

    public void setDay3(Day day3) {
        this.day3 = day3;
    }

    public Day getDay4() {
        return day4;
    }

    public void setDay4(Day day4) {
        this.day4 = day4;
    }

    /**
     * Has getters only; its fields are written through RealtimeBuilder, which as a nested class of
     * the same outer class can reach them directly.
     */
    public static class Realtime {
        private Date updateTime;
        private String humidity;
        private Condition condition;

        public Date getUpdateTime() {
            return updateTime;
        }

        public String getHumidity() {
            return humidity;
        }

        public Condition getCondition() {
            return condition;
        }
    }

    /**
     * Owns a single Realtime made when the builder is created; build() returns it without copying,
     * so one builder yields one object.
     */
    public static class RealtimeBuilder {
        private final Realtime realtime = new Realtime();

        public RealtimeBuilder setUpdateTime(Date updateTime) {
            realtime.updateTime = updateTime;
            return this;
        }

        public RealtimeBuilder setHumidity(String humidity) {
            realtime.humidity = humidity;
            return this;
        }

        /** The condition of now, as WindBuilder gives it. */
        public RealtimeBuilder setWind(Condition condition) {
            realtime.condition = condition;
            return this;
        }

        public Realtime build() {
            return realtime;
        }
    }

    /**
     * icon holds whatever WindBuilder.setLevel received; from the reply that is the weather id
     * (getWid).
     */
    public static class Condition {
        private String temperature;
        private String info;
        private String icon;

        public String getTemperature() {
            return temperature;
        }

        public String getInfo() {
            return info;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * Builds the condition of now under the names of the layout's restore path
     * (WeatherAndMottoLayout.loadWeather), which hands in the row's wind-named values: direction is
     * the temperature, speed the weather text and level the weather id (see WeatherEntity).
     */
    public static class WindBuilder {
        private final Condition condition = new Condition();

        public WindBuilder setDirection(String temperature) {
            condition.temperature = temperature;
            return this;
        }

        public WindBuilder setSpeed(String info) {
            condition.info = info;
            return this;
        }

        public WindBuilder setLevel(String icon) {
            condition.icon = icon;
            return this;
        }

        public Condition build() {
            return condition;
        }
    }

    /**
     * key names the reading and quality holds its value, level and level text; updateTime is
     * written through AirBuilder.
     */
    public static class AirSection {
        private String key;
        private Date updateTime;
        private AirQuality quality;

        public String getKey() {
            return key;
        }

        public AirQuality getQuality() {
            return quality;
        }
    }

    /** Builds the air section; its value is the section's key (the reading's name, e.g. "pm25"). */
    public static class AirBuilder {
        private final AirSection section = new AirSection();

        public AirBuilder setValue(String key) {
            section.key = key;
            return this;
        }

        public AirBuilder setUpdateTime(Date updateTime) {
            section.updateTime = updateTime;
            return this;
        }

        public AirBuilder setDetail(AirQuality quality) {
            section.quality = quality;
            return this;
        }

        public AirSection build() {
            return section;
        }
    }

    /**
     * value is the current PM reading (getCurPm), level the numeric level as text and levelText
     * the reply's quality description (getQuality).
     */
    public static class AirQuality {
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

    /** Builds the reading: primary is its value, secondary its level, tertiary the level's text. */
    public static class AirDetailBuilder {
        private final AirQuality quality = new AirQuality();

        public AirDetailBuilder setPrimary(String value) {
            quality.value = value;
            return this;
        }

        public AirDetailBuilder setSecondary(String level) {
            quality.level = level;
            return this;
        }

        public AirDetailBuilder setTertiary(String levelText) {
            quality.levelText = levelText;
            return this;
        }

        public AirQuality build() {
            return quality;
        }
    }

    /**
     * date is the reply entry's DateTime as given; high, low and icon are text, icon being the
     * entry's weather id.
     */
    public static class Day {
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

        /** High then low, as the stored forecast shows them: "30-22". */
        public String getTemperatureText() {
            // String.format renders a null field as "null", so a Day built without setHigh and
            // with low "22" gives "null-22"; no units or spaces are added.
            return String.format("%s-%s", high, low);
        }
    }

    /**
     * Setters may be called in any order; any that are left out keep their field null.
     */
    public static class DayBuilder {
        private final Day day = new Day();

        public DayBuilder setDate(DateTime date) {
            day.date = date;
            return this;
        }

        public DayBuilder setHigh(String high) {
            day.high = high;
            return this;
        }

        public DayBuilder setLow(String low) {
            day.low = low;
            return this;
        }

        public DayBuilder setIcon(String icon) {
            day.icon = icon;
            return this;
        }

        public Day build() {
            return day;
        }
    }
}
