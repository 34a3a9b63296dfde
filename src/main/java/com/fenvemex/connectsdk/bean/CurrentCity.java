package com.fenvemex.connectsdk.bean;

/**
 * The city the portal places the device in (ConnectSDK.getCurrentCity).
 */
public class CurrentCity {
    public String cityname;
    public String citycode;
}
