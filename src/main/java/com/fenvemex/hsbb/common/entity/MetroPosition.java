/*
 * Carries the city name, the city's AMap city code and a station name for the metro page's station
 * picking step.
 */
package com.fenvemex.hsbb.common.entity;

/**
 * Description：地铁页面进入定位选择站点页面model
 *
 */

public class MetroPosition {
    private String cityName;//城市名称
    /**
     * An int that is 0 until set, while the two name fields are null until set.
     */
    private int amapCode;//高德cityCode
    private String stationName;//站点name

    public MetroPosition() {
    }

    public MetroPosition(String cityName, int amapCode, String stationName) {
        this.cityName = cityName;
        this.amapCode = amapCode;
        this.stationName = stationName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getAmapCode() {
        return amapCode;
    }

    public void setAmapCode(int amapCode) {
        this.amapCode = amapCode;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}
