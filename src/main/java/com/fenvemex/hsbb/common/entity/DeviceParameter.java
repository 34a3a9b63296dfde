/*
 * Holds twelve device values, eleven strings and the int ppi, behind plain getters and setters
 * that store and return each value unchanged. Nothing is gathered from the device here; every
 * field stays null, or 0 for ppi, until a caller sets it, and no format or range is checked.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * Device description sent with ad and game requests.
 */
public class DeviceParameter implements Serializable {
    private String deviceType;
    private String osVersion;
    private String vendor;
    private String brand;
    private String model;
    /**
     * imsi, mac and androidId are plain strings with no format check; a null stays null.
     */
    private String imsi;
    private String mac;
    private String androidId;
    /**
     * Screen sizes are strings even though ppi is an int, so a caller with pixel counts converts
     * them, e.g. String.valueOf(1080) gives "1080".
     */
    private String screenWidth;
    private String screenHeight;
    /**
     * Starts at 0 when never set, which cannot be told apart here from an explicit 0.
     */
    private int ppi;
    /**
     * A free-form string passed through unchanged.
     */
    private String ua;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getPpi() {
        return ppi;
    }

    public void setPpi(int ppi) {
        this.ppi = ppi;
    }

    public String getUa() {
        return ua;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }
}
