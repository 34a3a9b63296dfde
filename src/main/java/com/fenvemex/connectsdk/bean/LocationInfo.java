package com.fenvemex.connectsdk.bean;

/**
 * The station whose access point the device is on (ConnectSDK.getLocByILBS).
 */
public class LocationInfo {
    public String cityname;
    public String citycode;
    /** Station name. */
    public String infoname;
    public int linecode;

    public String getCitycode() {
        return citycode;
    }
}
