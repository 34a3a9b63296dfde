/*
 * Pairs a city code with its display name for one entry in a city-switching choice. Both start out
 * null unless the two-argument constructor or the setters fill them.
 */
package com.syvovan.metro.module.main.bean;


/**
 * A city the app offers to switch to: its code and name.
 */
public class SwitchCityBean {
    private String cityCode;
    private String cityName;

    public SwitchCityBean() {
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

    public SwitchCityBean(String cityCode, String cityName) {
        this.cityCode = cityCode;
        this.cityName = cityName;
    }

}
