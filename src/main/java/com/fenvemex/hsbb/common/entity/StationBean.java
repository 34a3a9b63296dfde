/*
 * Holds a station's basic data: its id, name and pinyin name, its position on the electronic map
 * (mapx, mapy, mapzoom), longitude and latitude, the ids of the lines through it and a looptag
 * string. Every field is a plain value with a matching getter and setter; lists and strings are
 * null until set.
 */
package com.fenvemex.hsbb.common.entity;

import java.util.List;

/**
 * 站点基础信息
 */

public class StationBean {

    /**
     * 站点ID
     */
    private int statid;
    /**
     * 站点名称
     */
    private String statname;
    /**
     * 站点拼音名称
     */
    private String statpname;

    /**
     * Integer X position on the electronic map, the counterpart of mapy.
     */
    private int mapx;
    /**
     * 电子地图Y坐标
     */
    private int mapy;

    /**
     * Longitude and latitude are float, which keeps about seven significant digits, so a value
     * such as 121.47372 is held only to roughly five decimal places.
     */
    private float longitude;

    private float latitude;
    private int mapzoom;

    /**
     * Line ids are strings, unlike the int statid; the list is stored and returned by reference,
     * so changes a caller makes to it show up here.
     */
    private List<String> lineids;
    private String looptag;

    public int getStatid() {
        return statid;
    }

    public void setStatid(int statid) {
        this.statid = statid;
    }

    public String getStatname() {
        return statname;
    }

    public void setStatname(String statname) {
        this.statname = statname;
    }

    public String getStatpname() {
        return statpname;
    }

    public void setStatpname(String statpname) {
        this.statpname = statpname;
    }

    public int getMapx() {
        return mapx;
    }

    public void setMapx(int mapx) {
        this.mapx = mapx;
    }

    public int getMapy() {
        return mapy;
    }

    public void setMapy(int mapy) {
        this.mapy = mapy;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public int getMapzoom() {
        return mapzoom;
    }

    public void setMapzoom(int mapzoom) {
        this.mapzoom = mapzoom;
    }

    public List<String> getLineids() {
        return lineids;
    }

    public void setLineids(List<String> lineids) {
        this.lineids = lineids;
    }

    public String getLooptag() {
        return looptag;
    }

    public void setLooptag(String looptag) {
        this.looptag = looptag;
    }
}
