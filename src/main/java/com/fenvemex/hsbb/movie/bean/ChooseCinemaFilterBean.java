/*
 * Serializable set of filter values for choosing a cinema: city and show ids as ints, plus open
 * day, area and other criteria as strings. Both constructors only assign fields, and no value is
 * validated anywhere.
 */
package com.fenvemex.hsbb.movie.bean;

import java.io.Serializable;

/**
 * 选择影院的时候的过滤参数类
 */

public class ChooseCinemaFilterBean implements Serializable {
    private int cityId; // 城市Id
    private int showId; // 影片Id
    private String openDay; // 前面时间码
    private String area; // 筛选的区域Id
    private String other; // 其他筛选参数 Id

    /**
     * Leaves both ids at 0 and all three strings null until the setters run.
     */
    public ChooseCinemaFilterBean() {

    }

    /**
     * Stores the arguments as given, so null strings and zero ids pass straight through.
     */
    public ChooseCinemaFilterBean(int cityId, int showId, String openDay, String area, String other) {
        this.cityId = cityId;
        this.showId = showId;
        this.openDay = openDay;
        this.area = area;
        this.other = other;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getShowId() {
        return showId;
    }

    public void setShowId(int showId) {
        this.showId = showId;
    }

    public String getOpenDay() {
        return openDay;
    }

    public void setOpenDay(String openDay) {
        this.openDay = openDay;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
