/*
 * Holds ten device strings, each with a getter and setter that store and return the value
 * unchanged; nothing is read from the device here, so every field stays null until a caller sets
 * it.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * Device part of the base info sent with each CMS request.
 */
public class DeviceInfoBean implements Serializable {
    private String imei;
    private String mac;
    /**
     * ip, lat and lon repeat fields of NetworkParameter, but the classes share no code, so each
     * object must be filled on its own.
     */
    private String ip;
    /**
     * Coordinates are strings, so callers convert numbers themselves, e.g. String.valueOf(30.5),
     * and no range is checked.
     */
    private String lat;
    private String lon;
    private String ssid;
    private String mobileBrand;
    /**
     * The accessors are getOsversion and setOsversion, not getOsVersion as in DeviceParameter, so
     * code written for one class does not compile against the other.
     */
    private String osversion;
    private String carrierName;
    private String currentCity;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getMobileBrand() {
        return mobileBrand;
    }

    public void setMobileBrand(String mobileBrand) {
        this.mobileBrand = mobileBrand;
    }

    public String getOsversion() {
        return osversion;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }
}
