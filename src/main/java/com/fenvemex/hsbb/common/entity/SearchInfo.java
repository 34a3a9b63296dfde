/*
 * Bundles the criteria of one match search as a plain mutable Serializable bean: a sex code and
 * text for city, line, site and coordinates. Nothing is validated or converted, so unset fields
 * stay null or 0.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * The place and sex a chat match is searched for.
 */
public class SearchInfo implements Serializable {
    private int sex;
    private String cityName;
    private String lineCode;
    private String siteName;
    /**
     * Unlike StationExitsBean, the coordinates are held as Strings, not doubles. Parsing them, and
     * handling a bad or empty value, is left to the reader.
     */
    private String latitude;
    private String longitude;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLineCode() {
        return lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
