/*
 * Holds one weather snapshot for a city: update time, city name and code, current conditions, a
 * PM2.5 group, and five forecast slots, each with a date, weather id, low and high temperature.
 * There is no logic, only storage. Values come in through the constructors or setters and are read
 * back unchanged, with no checks, conversion or copying.
 */
package com.fenvemex.infoflow.model.dao;

import java.util.Date;

public class Weather {
    /**
     * A Long rather than a long, so it reads null until set by a constructor or by setId.
     */
    private Long id;
    /**
     * Every Date field stores the reference it was given, and its getter returns that same object.
     * A caller that mutates a returned Date therefore changes this snapshot too.
     */
    private Date updateTime;
    private String cityName;
    private String cityCode;
    /**
     * Temperatures are kept as strings. Nothing here parses them or fixes a unit, so any numeric
     * comparison or sort must parse them first.
     */
    private String currentTemperature;
    private String currentInfo;
    /**
     * Weather ids are opaque strings; this class neither validates nor maps them.
     */
    private String currentWeatherId;
    /**
     * Together these four fields form the PM2.5 group; pmLevel is the only non-string member.
     */
    private String pm25Key;
    private String pmData;
    /**
     * This is the only primitive field. It reads 0 after either short constructor, so a missing
     * level cannot be told apart from a real level of 0.
     */
    private int pmLevel;
    private String pmQuality;
    /**
     * Forecast slots 1 to 5 all have the same four fields. There is no array, so adding a slot
     * means new fields, constructor parameters and accessors.
     */
    private Date forecast1Date;
    private String forecast1WeatherId;
    private String forecast1LowTemperature;
    private String forecast1HighTemperature;
    private Date forecast2Date;
    private String forecast2WeatherId;
    private String forecast2LowTemperature;
    private String forecast2HighTemperature;
    private Date forecast3Date;
    private String forecast3WeatherId;
    private String forecast3LowTemperature;
    private String forecast3HighTemperature;
    private Date forecast4Date;
    private String forecast4WeatherId;
    private String forecast4LowTemperature;
    private String forecast4HighTemperature;
    private Date forecast5Date;
    private String forecast5WeatherId;
    private String forecast5LowTemperature;
    private String forecast5HighTemperature;

    /**
     * Leaves every reference field null and pmLevel at 0.
     */
    public Weather() {
    }

    /**
     * Sets only id; every other field stays at its default, with pmLevel at 0.
     */
    public Weather(Long id) {
        this.id = id;
    }

    /**
     * All parameters are positional and many neighbours are Strings, so swapping two of them, for
     * example a low and high temperature, still compiles. The order is id, update time, city name,
     * city code, three current fields, the four PM fields, then date, weather id, low and high for
     * each slot 1 to 5.
     */
    public Weather(Long id, Date updateTime, String cityName, String cityCode, String currentTemperature, String currentInfo, String currentWeatherId, String pm25Key, String pmData, int pmLevel, String pmQuality, Date forecast1Date, String forecast1WeatherId, String forecast1LowTemperature, String forecast1HighTemperature, Date forecast2Date, String forecast2WeatherId, String forecast2LowTemperature, String forecast2HighTemperature, Date forecast3Date, String forecast3WeatherId, String forecast3LowTemperature, String forecast3HighTemperature, Date forecast4Date, String forecast4WeatherId, String forecast4LowTemperature, String forecast4HighTemperature, Date forecast5Date, String forecast5WeatherId, String forecast5LowTemperature, String forecast5HighTemperature) {
        // Plain assignments: no null checks, defaults or defensive copies, so nulls are stored as
        // given.
        this.id = id;
        this.updateTime = updateTime;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.currentTemperature = currentTemperature;
        this.currentInfo = currentInfo;
        this.currentWeatherId = currentWeatherId;
        this.pm25Key = pm25Key;
        this.pmData = pmData;
        this.pmLevel = pmLevel;
        this.pmQuality = pmQuality;
        this.forecast1Date = forecast1Date;
        this.forecast1WeatherId = forecast1WeatherId;
        this.forecast1LowTemperature = forecast1LowTemperature;
        this.forecast1HighTemperature = forecast1HighTemperature;
        this.forecast2Date = forecast2Date;
        this.forecast2WeatherId = forecast2WeatherId;
        this.forecast2LowTemperature = forecast2LowTemperature;
        this.forecast2HighTemperature = forecast2HighTemperature;
        this.forecast3Date = forecast3Date;
        this.forecast3WeatherId = forecast3WeatherId;
        this.forecast3LowTemperature = forecast3LowTemperature;
        this.forecast3HighTemperature = forecast3HighTemperature;
        this.forecast4Date = forecast4Date;
        this.forecast4WeatherId = forecast4WeatherId;
        this.forecast4LowTemperature = forecast4LowTemperature;
        this.forecast4HighTemperature = forecast4HighTemperature;
        this.forecast5Date = forecast5Date;
        this.forecast5WeatherId = forecast5WeatherId;
        this.forecast5LowTemperature = forecast5LowTemperature;
        this.forecast5HighTemperature = forecast5HighTemperature;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCurrentTemperature() {
        return currentTemperature;
    }

    public void setCurrentTemperature(String currentTemperature) {
        this.currentTemperature = currentTemperature;
    }

    public String getCurrentInfo() {
        return currentInfo;
    }

    public void setCurrentInfo(String currentInfo) {
        this.currentInfo = currentInfo;
    }

    public String getCurrentWeatherId() {
        return currentWeatherId;
    }

    public void setCurrentWeatherId(String currentWeatherId) {
        this.currentWeatherId = currentWeatherId;
    }

    /**
     * The accessor names spell PM25Key, PMData, PMLevel and PMQuality, while the fields use lower
     * case. Code that finds properties by accessor name sees these spellings.
     */
    public String getPM25Key() {
        return pm25Key;
    }

    public void setPM25Key(String pm25Key) {
        this.pm25Key = pm25Key;
    }

    public String getPMData() {
        return pmData;
    }

    public void setPMData(String pmData) {
        this.pmData = pmData;
    }

    /**
     * Returns 0 when no level was ever set.
     */
    public int getPMLevel() {
        return pmLevel;
    }

    public void setPMLevel(int pmLevel) {
        this.pmLevel = pmLevel;
    }

    public String getPMQuality() {
        return pmQuality;
    }

    public void setPMQuality(String pmQuality) {
        this.pmQuality = pmQuality;
    }

    /**
     * May return null, and returns the stored Date itself rather than a copy.
     */
    public Date getForecast1Date() {
        return forecast1Date;
    }

    public void setForecast1Date(Date forecast1Date) {
        this.forecast1Date = forecast1Date;
    }

    public String getForecast1WeatherId() {
        return forecast1WeatherId;
    }

    public void setForecast1WeatherId(String forecast1WeatherId) {
        this.forecast1WeatherId = forecast1WeatherId;
    }

    /**
     * The low and high values are returned exactly as stored; nothing checks that low is at most
     * high.
     */
    public String getForecast1LowTemperature() {
        return forecast1LowTemperature;
    }

    public void setForecast1LowTemperature(String forecast1LowTemperature) {
        this.forecast1LowTemperature = forecast1LowTemperature;
    }

    public String getForecast1HighTemperature() {
        return forecast1HighTemperature;
    }

    public void setForecast1HighTemperature(String forecast1HighTemperature) {
        this.forecast1HighTemperature = forecast1HighTemperature;
    }

    /**
     * The date accessors for slots 2 to 5 are grouped here, apart from those slots' other
     * accessors below. The order of methods has no effect on behaviour.
     */
    public Date getForecast2Date() {
        return forecast2Date;
    }

    public void setForecast2Date(Date forecast2Date) {
        this.forecast2Date = forecast2Date;
    }

    public Date getForecast3Date() {
        return forecast3Date;
    }

    public void setForecast3Date(Date forecast3Date) {
        this.forecast3Date = forecast3Date;
    }

    public Date getForecast4Date() {
        return forecast4Date;
    }

    public void setForecast4Date(Date forecast4Date) {
        this.forecast4Date = forecast4Date;
    }

    public Date getForecast5Date() {
        return forecast5Date;
    }

    public void setForecast5Date(Date forecast5Date) {
        this.forecast5Date = forecast5Date;
    }

    /**
     * From here on, each remaining slot's weather id, low and high accessors follow in that order.
     */
    public String getForecast2WeatherId() {
        return forecast2WeatherId;
    }

    public void setForecast2WeatherId(String forecast2WeatherId) {
        this.forecast2WeatherId = forecast2WeatherId;
    }

    public String getForecast2LowTemperature() {
        return forecast2LowTemperature;
    }

    public void setForecast2LowTemperature(String forecast2LowTemperature) {
        this.forecast2LowTemperature = forecast2LowTemperature;
    }

    public String getForecast2HighTemperature() {
        return forecast2HighTemperature;
    }

    public void setForecast2HighTemperature(String forecast2HighTemperature) {
        this.forecast2HighTemperature = forecast2HighTemperature;
    }

    public String getForecast3WeatherId() {
        return forecast3WeatherId;
    }

    public void setForecast3WeatherId(String forecast3WeatherId) {
        this.forecast3WeatherId = forecast3WeatherId;
    }

    public String getForecast3LowTemperature() {
        return forecast3LowTemperature;
    }

    public void setForecast3LowTemperature(String forecast3LowTemperature) {
        this.forecast3LowTemperature = forecast3LowTemperature;
    }

    public String getForecast3HighTemperature() {
        return forecast3HighTemperature;
    }

    public void setForecast3HighTemperature(String forecast3HighTemperature) {
        this.forecast3HighTemperature = forecast3HighTemperature;
    }

    public String getForecast4WeatherId() {
        return forecast4WeatherId;
    }

    public void setForecast4WeatherId(String forecast4WeatherId) {
        this.forecast4WeatherId = forecast4WeatherId;
    }

    public String getForecast4LowTemperature() {
        return forecast4LowTemperature;
    }

    public void setForecast4LowTemperature(String forecast4LowTemperature) {
        this.forecast4LowTemperature = forecast4LowTemperature;
    }

    public String getForecast4HighTemperature() {
        return forecast4HighTemperature;
    }

    public void setForecast4HighTemperature(String forecast4HighTemperature) {
        this.forecast4HighTemperature = forecast4HighTemperature;
    }

    public String getForecast5WeatherId() {
        return forecast5WeatherId;
    }

    public void setForecast5WeatherId(String forecast5WeatherId) {
        this.forecast5WeatherId = forecast5WeatherId;
    }

    public String getForecast5LowTemperature() {
        return forecast5LowTemperature;
    }

    public void setForecast5LowTemperature(String forecast5LowTemperature) {
        this.forecast5LowTemperature = forecast5LowTemperature;
    }

    public String getForecast5HighTemperature() {
        return forecast5HighTemperature;
    }

    /**
     * Like every other setter, it accepts null and overwrites the field without checks.
     */
    public void setForecast5HighTemperature(String forecast5HighTemperature) {
        this.forecast5HighTemperature = forecast5HighTemperature;
    }
}
