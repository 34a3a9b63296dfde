package com.fenvemex.connectsdk.db;

/**
 * A city with metro Wi-Fi, as the portal lists it (ConnectSDK.getCityList).
 */
public class MetroCity {
    public String cityname;
    public String citycode;

    public String getCityname() {
        return cityname;
    }

    public String getCitycode() {
        return citycode;
    }
}
