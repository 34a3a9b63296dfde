/*
 * Holds one parsed weather reply: realtime conditions, air-quality data, a list of coming days and
 * the reply's reason text. WeatherParser fills it through the setters. setWeatherNext sorts the
 * day list by calendar date before storing it, while setWeatherNexts stores a list as given. Each
 * nested value class has a matching builder whose create() passes its current fields to the
 * all-arguments constructor.
 */
package com.fenvemex.nfygframework.httpapi.legacy.other;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;

public class WeatherModel {
    /**
     * Current conditions for the city, set from the reply's realtime object.
     */
    private Realtime realtime;
    private PM25 pm25;
    /**
     * Day entries, kept in ascending date order only when set through setWeatherNext.
     */
    private ArrayList<WeatherNextData> weatherNexts;

    /**
     * Top-level reason string of the reply, copied verbatim.
     */
    private String reason;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Realtime getRealtime() {
        return realtime;
    }

    public void setRealtime(Realtime realtime) {
        this.realtime = realtime;
    }

    /**
     * Sorts the caller's list in place, so the caller sees the new order too, then stores that
     * same list. A null list makes Collections.sort throw NullPointerException. Entries with equal
     * dates keep their relative order because Collections.sort is stable.
     */
    public void setWeatherNext(ArrayList<WeatherNextData> weatherNexts) {
        Collections.sort(weatherNexts, new WeatherNextDataComparator());
        this.setWeatherNexts(weatherNexts);
    }

    public PM25 getPm25() {
        return pm25;
    }

    public void setPm25(PM25 pm25) {
        this.pm25 = pm25;
    }

    public ArrayList<WeatherNextData> getWeatherNexts() {
        return weatherNexts;
    }

    /**
     * Stores the list as given with no sorting; use setWeatherNext when date order matters.
     */
    public void setWeatherNexts(ArrayList<WeatherNextData> weatherNexts) {
        this.weatherNexts = weatherNexts;
    }

    /**
     * Inner, non-static comparator used only by setWeatherNext.
     */
    private class WeatherNextDataComparator implements Comparator<WeatherNextData> {

        @Override
        public int compare(WeatherNextData lhs, WeatherNextData rhs) {
            // The date-only comparator ignores the time of day. Entries on the same day at 08:00
            // and 20:00 compare equal, and an entry on an earlier day sorts first.
            return DateTimeComparator.getDateOnlyInstance().compare(lhs.getDate(), rhs.getDate());
        }
    }
    /**
     * Fluent builder for Realtime: each setter returns this so calls chain. create() can be called
     * repeatedly, each time building a new Realtime from the current fields, and fields never set
     * stay null.
     */
    public static class RealtimeBuilder {
        private String cityCode;
        private String cityName;
        private Weather weather;

        public RealtimeBuilder setCityName(String cityName) {
            this.cityName = cityName;
            return this;
        }

        public RealtimeBuilder setCityCode(String cityCode) {
            this.cityCode = cityCode;
            return this;
        }

        public RealtimeBuilder setWeather(Weather weather) {
            this.weather = weather;
            return this;
        }

        public Realtime create() {
            return new Realtime(cityCode, cityName, weather);
        }
    }

    /**
     * Holds the city code, city name and current Weather. The no-argument constructor leaves all
     * three null so they can be filled by setters, as WeatherRealtimeParser does.
     */
    public static class Realtime {
        private String cityCode;
        private String cityName;
        private Weather weather;

        public Realtime() {
        }

        public Realtime(String cityCode, String cityName, Weather weather) {
            this.cityCode = cityCode;
            this.cityName = cityName;
            this.weather = weather;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public Weather getWeather() {
            return weather;
        }

        public void setWeather(Weather weather) {
            this.weather = weather;
        }
    }

    /**
     * Fluent builder for Weather; any field that was never set is passed to the constructor as
     * null.
     */
    public static class WeatherBuilder {
        private String temperature;
        private String info;
        private String wid;

        public WeatherBuilder setTemperature(String temperature) {
            this.temperature = temperature;
            return this;
        }

        public WeatherBuilder setInfo(String info) {
            this.info = info;
            return this;
        }

        public WeatherBuilder setWid(String wid) {
            this.wid = wid;
            return this;
        }

        public Weather create() {
            return new Weather(temperature, info, wid);
        }
    }

    /**
     * Current weather: temperature, descriptive info and wid. All three are kept as the strings
     * the reply supplies, with no numeric conversion.
     */
    public static class Weather {
        private String temperature;
        private String info;
        private String wid;

        public Weather() {
        }

        public Weather(String temperature, String info, String wid) {
            this.temperature = temperature;
            this.info = info;
            this.wid = wid;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getWid() {
            return wid;
        }

        public void setWid(String wid) {
            this.wid = wid;
        }
    }

    /**
     * Fluent builder for PM25. create() builds a new PM25 from whatever key, city name and
     * PM25Data are set at that moment.
     */
    public static class PM25Builder {
        private String key;
        private String cityName;
        private PM25Data pm25Data;

        public PM25Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public PM25Builder setCityName(String cityName) {
            this.cityName = cityName;
            return this;
        }

        public PM25Builder setPM25Data(PM25Data pm25Data) {
            this.pm25Data = pm25Data;
            return this;
        }

        public PM25 create() {
            return new PM25(key, cityName, pm25Data);
        }
    }

    /**
     * Air-quality block: the key and city name, plus the nested PM25Data readings.
     */
    public static class PM25 {
        private String key;
        private String cityName;
        private PM25Data pm25Data;


        public PM25() {
        }

        public PM25(String key, String cityName, PM25Data pm25Data) {
            this.key = key;
            this.cityName = cityName;
            this.pm25Data = pm25Data;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public PM25Data getPm25Data() {
            return pm25Data;
        }

        public void setPm25Data(PM25Data pm25Data) {
            this.pm25Data = pm25Data;
        }
    }

    /**
     * Fluent builder for PM25Data. level is an int, so if setLevel is never called, create()
     * passes 0.
     */
    public static class PM25DataBuilder {
        private String curPm;
        private int level;
        private String quality;

        public PM25DataBuilder setCurPm(String curPm) {
            this.curPm = curPm;
            return this;
        }

        public PM25DataBuilder setLevel(int level) {
            this.level = level;
            return this;
        }

        public PM25DataBuilder setQuality(String quality) {
            this.quality = quality;
            return this;
        }

        public PM25Data create() {
            return new PM25Data(curPm, level, quality);
        }
    }

    /**
     * Air-quality readings: curPm as a string, level as an int and the quality text. The default
     * constructor leaves level at 0.
     */
    public static class PM25Data {
        private String curPm;
        private int level;
        private String quality;

        public PM25Data() {
        }

        public PM25Data(String curPm, int level, String quality) {
            this.curPm = curPm;
            this.level = level;
            this.quality = quality;
        }

        public String getCurPm() {
            return curPm;
        }

        public void setCurPm(String curPm) {
            this.curPm = curPm;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getQuality() {
            return quality;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }
    }

    /**
     * Fluent builder for one day entry; create() copies the date, both temperatures and wid into a
     * new WeatherNextData.
     */
    public static class WeatherNextDataBuilder {
        private DateTime date;
        private String highTemp;
        private String lowTemp;
        private String wid;

        public WeatherNextDataBuilder setDate(DateTime date) {
            this.date = date;
            return this;
        }

        public WeatherNextDataBuilder setHighTemp(String highTemp) {
            this.highTemp = highTemp;
            return this;
        }

        public WeatherNextDataBuilder setLowTemp(String lowTemp) {
            this.lowTemp = lowTemp;
            return this;
        }

        public WeatherNextDataBuilder setWid(String wid) {
            this.wid = wid;
            return this;
        }

        public WeatherNextData create() {
            return new WeatherNextData(date, highTemp, lowTemp, wid);
        }
    }

    /**
     * One coming day. Its date is the sort key for setWeatherNext, the high and low temperatures
     * are kept as strings, and wid is kept as given.
     */
    public static class WeatherNextData {
        private DateTime date;
        private String highTemp;
        private String lowTemp;
        private String wid;

        public WeatherNextData() {
        }

        public WeatherNextData(DateTime date, String highTemp, String lowTemp, String wid) {
            this.date = date;
            this.highTemp = highTemp;
            this.lowTemp = lowTemp;
            this.wid = wid;
        }

        public DateTime getDate() {
            return date;
        }

        public void setDate(DateTime date) {
            this.date = date;
        }

        public String getHighTemp() {
            return highTemp;
        }

        public void setHighTemp(String highTemp) {
            this.highTemp = highTemp;
        }

        public String getLowTemp() {
            return lowTemp;
        }

        public void setLowTemp(String lowTemp) {
            this.lowTemp = lowTemp;
        }

        public String getTemp() {
            // Formats high first, then low, with a degree sign after each, so high "30" and low
            // "22" give "30°-22°". An unset value prints as "null".
            return String.format("%s°-%s°", highTemp, lowTemp);
        }

        public String getWid() {
            return wid;
        }

        public void setWid(String wid) {
            this.wid = wid;
        }
    }
}
