/*
 * Mutable holder for one network entry: two strings and two ints, each with a plain getter and
 * setter and no validation. Fields left unset read as null for the strings and 0 for the ints.
 */
package com.fenvemex.hsbb.models.events;

public class WifiModel {
    private String ssid;
    private String bssid;
    private int level;
    private int securityType;


    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSecurityType() {
        return securityType;
    }

    public void setSecurityType(int securityType) {
        this.securityType = securityType;
    }
}
