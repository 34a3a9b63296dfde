package com.fenvemex.connectsdk.db;

/**
 * A station of a metro Wi-Fi city, as the portal lists it.
 */
public class MetroStat {
    public String cityname;
    public String citycode;
    /** Station name. */
    public String infoname;
    public int linecode;
}
