package com.fenvemex.hsbb.services.dao;

/**
 * The kept weather row (WeatherRecord) under the names of WeatherAndMottoLayout: the humidity,
 * the condition of now (temperature, text, weather id) and the air quality (key, value, level,
 * level text). Its restore path reads the condition back under wind names and the air values
 * under primary/secondary/detail/tertiary; those read the same columns.
 */
public class WeatherEntity extends WeatherRecord {

    public WeatherEntity(Long id) {
        super(id);
    }

    public String getHumidity() {
        return getCurrentHumidity();
    }

    public void setHumidity(String humidity) {
        setCurrentHumidity(humidity);
    }

    public void setTemperature(String temperature) {
        setConditionTemperature(temperature);
    }

    public void setInfo(String info) {
        setConditionInfo(info);
    }

    public void setIcon(String icon) {
        setConditionIcon(icon);
    }

    public void setAqiKey(String key) {
        setAqKey(key);
    }

    public void setAqiValue(String value) {
        setAqValue(value);
    }

    public void setAqiLevel(String level) {
        setAqLevel(level);
    }

    public void setAqiLevelText(String levelText) {
        setAqLevelText(levelText);
    }

    /** The temperature of now. */
    public String getWindDirection() {
        return getConditionTemperature();
    }

    /** The weather text of now. */
    public String getWindSpeed() {
        return getConditionInfo();
    }

    /** The weather id of now. */
    public String getWindLevel() {
        return getConditionIcon();
    }

    /** The air reading's key. */
    public String getAirPrimary() {
        return getAqKey();
    }

    /** The air reading's value. */
    public String getAirSecondary() {
        return getAqValue();
    }

    /** The air reading's level. */
    public String getAirDetail() {
        return getAqLevel();
    }

    /** The air level's text. */
    public String getAirTertiary() {
        return getAqLevelText();
    }
}
