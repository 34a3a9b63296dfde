/*
 * Holds one weather snapshot as plain fields with getters and setters and no other logic: a
 * database id, two timestamps, current readings, an air-quality reading, and five forecast days of
 * date, high, low and icon. WeatherDao copies each field to and from its own WEATHER_RECORD
 * column, with the Date fields as epoch milliseconds and the rest as text. WeatherEntity extends
 * this class to expose the same fields under other names. Values are kept exactly as set, with
 * nothing parsed, checked or derived.
 */
package com.fenvemex.hsbb.services.dao;

import java.util.Date;

/**
 * The weather kept on the device for the old weather controls (table WEATHER_RECORD): one row, the
 * last weather fetched, with its current conditions, air quality and five forecast days.
 */
public class WeatherRecord {
    /**
     * Null until WeatherDao inserts the record; hasKey tests this field and updateKeyAfterInsert
     * fills it with the new row id.
     */
    private Long id;
    /**
     * WeatherDao keeps this as milliseconds in UPDATE_TIME; a null stays NULL and reads back as
     * null.
     */
    private Date updateTime;
    /**
     * Stored the same way in FETCH_TIME; the two timestamps are separate columns, and nothing here
     * keeps them in step.
     */
    private Date fetchTime;
    /**
     * Current readings are held as text exactly as set; neither this class nor WeatherDao converts
     * them to numbers.
     */
    private String currentHumidity;
    /**
     * WeatherEntity's getWindSpeed returns conditionInfo, not this field, so this value is reached
     * only through getCurrentWindSpeed.
     */
    private String currentWindSpeed;
    private String conditionTemperature;
    private String conditionInfo;
    /**
     * WeatherEntity has no other name for this field, just as for currentWindSpeed.
     */
    private String conditionPressure;
    private String conditionIcon;
    /**
     * The four air-quality fields go to AQ_KEY, AQ_VALUE, AQ_LEVEL and AQ_LEVEL_TEXT, and
     * WeatherEntity writes them through its setAqi methods.
     */
    private String aqKey;
    private String aqValue;
    private String aqLevel;
    private String aqLevelText;
    /**
     * Each forecast day is a date, a high, a low and an icon, repeated for days 1 to 5 at ordinals
     * 13 to 32; day n's date is at 13 + 4 × (n − 1), so day 3's is at 21.
     */
    private Date day1Date;
    private String day1High;
    private String day1Low;
    private String day1Icon;
    private Date day2Date;
    private String day2High;
    private String day2Low;
    private String day2Icon;
    private Date day3Date;
    private String day3High;
    private String day3Low;
    private String day3Icon;
    private Date day4Date;
    private String day4High;
    private String day4Low;
    private String day4Icon;
    private Date day5Date;
    private String day5High;
    private String day5Low;
    private String day5Icon;

    /**
     * The only constructor takes just the id; WeatherDao builds records as WeatherEntity(null) and
     * fills the rest through setters, so a new field needs a setter before it can be restored.
     */
    public WeatherRecord(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    /**
     * WeatherDao calls this both after an insert, with the new row id, and while reading a row.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the Date object itself, not a copy, so a caller that changes it changes this record
     * as well.
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getFetchTime() {
        return fetchTime;
    }

    public void setFetchTime(Date fetchTime) {
        this.fetchTime = fetchTime;
    }

    public String getCurrentHumidity() {
        return currentHumidity;
    }

    public void setCurrentHumidity(String currentHumidity) {
        this.currentHumidity = currentHumidity;
    }

    public String getCurrentWindSpeed() {
        return currentWindSpeed;
    }

    public void setCurrentWindSpeed(String currentWindSpeed) {
        this.currentWindSpeed = currentWindSpeed;
    }

    public String getConditionTemperature() {
        return conditionTemperature;
    }

    public void setConditionTemperature(String conditionTemperature) {
        this.conditionTemperature = conditionTemperature;
    }

    public String getConditionInfo() {
        return conditionInfo;
    }

    public void setConditionInfo(String conditionInfo) {
        this.conditionInfo = conditionInfo;
    }

    public String getConditionPressure() {
        return conditionPressure;
    }

    public void setConditionPressure(String conditionPressure) {
        this.conditionPressure = conditionPressure;
    }

    public String getConditionIcon() {
        return conditionIcon;
    }

    public void setConditionIcon(String conditionIcon) {
        this.conditionIcon = conditionIcon;
    }

    public String getAqKey() {
        return aqKey;
    }

    public void setAqKey(String aqKey) {
        this.aqKey = aqKey;
    }

    public String getAqValue() {
        return aqValue;
    }

    public void setAqValue(String aqValue) {
        this.aqValue = aqValue;
    }

    public String getAqLevel() {
        return aqLevel;
    }

    public void setAqLevel(String aqLevel) {
        this.aqLevel = aqLevel;
    }

    public String getAqLevelText() {
        return aqLevelText;
    }

    public void setAqLevelText(String aqLevelText) {
        this.aqLevelText = aqLevelText;
    }

    public Date getDay1Date() {
        return day1Date;
    }

    public void setDay1Date(Date day1Date) {
        this.day1Date = day1Date;
    }

    public String getDay1High() {
        return day1High;
    }

    public void setDay1High(String day1High) {
        this.day1High = day1High;
    }

    public String getDay1Low() {
        return day1Low;
    }

    public void setDay1Low(String day1Low) {
        this.day1Low = day1Low;
    }

    public String getDay1Icon() {
        return day1Icon;
    }

    public void setDay1Icon(String day1Icon) {
        this.day1Icon = day1Icon;
    }

    public Date getDay2Date() {
        return day2Date;
    }

    public void setDay2Date(Date day2Date) {
        this.day2Date = day2Date;
    }

    public String getDay2High() {
        return day2High;
    }

    public void setDay2High(String day2High) {
        this.day2High = day2High;
    }

    public String getDay2Low() {
        return day2Low;
    }

    public void setDay2Low(String day2Low) {
        this.day2Low = day2Low;
    }

    public String getDay2Icon() {
        return day2Icon;
    }

    public void setDay2Icon(String day2Icon) {
        this.day2Icon = day2Icon;
    }

    public Date getDay3Date() {
        return day3Date;
    }

    public void setDay3Date(Date day3Date) {
        this.day3Date = day3Date;
    }

    public String getDay3High() {
        return day3High;
    }

    public void setDay3High(String day3High) {
        this.day3High = day3High;
    }

    public String getDay3Low() {
        return day3Low;
    }

    public void setDay3Low(String day3Low) {
        this.day3Low = day3Low;
    }

    public String getDay3Icon() {
        return day3Icon;
    }

    public void setDay3Icon(String day3Icon) {
        this.day3Icon = day3Icon;
    }

    public Date getDay4Date() {
        return day4Date;
    }

    public void setDay4Date(Date day4Date) {
        this.day4Date = day4Date;
    }

    public String getDay4High() {
        return day4High;
    }

    public void setDay4High(String day4High) {
        this.day4High = day4High;
    }

    public String getDay4Low() {
        return day4Low;
    }

    public void setDay4Low(String day4Low) {
        this.day4Low = day4Low;
    }

    public String getDay4Icon() {
        return day4Icon;
    }

    public void setDay4Icon(String day4Icon) {
        this.day4Icon = day4Icon;
    }

    /**
     * Day 5 is the last forecast day; its date is ordinal 29.
     */
    public Date getDay5Date() {
        return day5Date;
    }

    public void setDay5Date(Date day5Date) {
        this.day5Date = day5Date;
    }

    public String getDay5High() {
        return day5High;
    }

    public void setDay5High(String day5High) {
        this.day5High = day5High;
    }

    public String getDay5Low() {
        return day5Low;
    }

    public void setDay5Low(String day5Low) {
        this.day5Low = day5Low;
    }

    public String getDay5Icon() {
        return day5Icon;
    }

    /**
     * day5Icon is the last field WeatherDao binds (index 33) and reads (offset 32); a field added
     * after it must extend both of those and the CREATE TABLE statement.
     */
    public void setDay5Icon(String day5Icon) {
        this.day5Icon = day5Icon;
    }
}
