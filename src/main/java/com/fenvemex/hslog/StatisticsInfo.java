package com.fenvemex.hslog;

/** One statistics event: who (mac, phone, uid), where (city, apn), what (mn) and its extra. */
public class StatisticsInfo {
    private String mac;
    private String mn;
    private String phone;
    private String city;
    private Object ext;
    private String uid;
    private String apn;

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMn(String mn) {
        this.mn = mn;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setExt(Object ext) {
        this.ext = ext;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }
}
