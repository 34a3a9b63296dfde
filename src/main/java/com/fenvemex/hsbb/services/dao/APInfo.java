package com.fenvemex.hsbb.services.dao;

/**
 * One access point of the metro's Wi-Fi list that DownloadAPInfoService keeps on the device: its
 * BSSID (hex digits without colons, the key), network name and flag.
 */
public class APInfo {
    private String bssid;
    private String ssid;
    private Integer flag;

    public APInfo() {
    }

    public APInfo(String bssid, String ssid, Integer flag) {
        this.bssid = bssid;
        this.ssid = ssid;
        this.flag = flag;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }
}
