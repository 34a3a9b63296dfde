package com.syvovan.commonmodel.network.bean;

/**
 * The "_hdata" head that ApiRequestInterceptor puts beside every request's data: the service id,
 * the device, the user's token and the city and map the app shows.
 */
public class Hdata {
    private final int servid;
    private String channo;
    private String andid;
    private String andserial;
    private String mfrs;
    private String model;
    private String noncestr;
    private int cityid;
    private int mapid;
    private String utoken;

    public Hdata(int servid) {
        this.servid = servid;
    }

    public void setChanno(String channo) {
        this.channo = channo;
    }

    public void setAndid(String andid) {
        this.andid = andid;
    }

    public void setAndserial(String andserial) {
        this.andserial = andserial;
    }

    public void setMfrs(String mfrs) {
        this.mfrs = mfrs;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public void setMapid(int mapid) {
        this.mapid = mapid;
    }

    public void setUtoken(String utoken) {
        this.utoken = utoken;
    }
}
