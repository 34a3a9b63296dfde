package com.syvovan.commonmodel.model;

import com.syvovan.metro.service.metro.response.MetroInfoBean;
import org.litepal.crud.LitePalSupport;

/**
 * The metro map of a city at one data time, as the app keeps it (LitePal): the map picture's file
 * and its size in pixels, and the size of a station point on it.
 */
public class MetroInfo extends LitePalSupport {
    private int cityid;
    private int datatime;
    private int mapid;
    private String metropic;
    private int mapwidth;
    private int mapheight;
    private int psize;

    public MetroInfo() {
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public int getDatatime() {
        return datatime;
    }

    public void setDatatime(int datatime) {
        this.datatime = datatime;
    }

    public int getMapid() {
        return mapid;
    }

    public void setMapid(int mapid) {
        this.mapid = mapid;
    }

    public String getMetropic() {
        return metropic;
    }

    public void setMetropic(String metropic) {
        this.metropic = metropic;
    }

    public int getMapwidth() {
        return mapwidth;
    }

    public void setMapwidth(int mapwidth) {
        this.mapwidth = mapwidth;
    }

    public int getMapheight() {
        return mapheight;
    }

    public void setMapheight(int mapheight) {
        this.mapheight = mapheight;
    }

    public int getPsize() {
        return psize;
    }

    public void setPsize(int psize) {
        this.psize = psize;
    }

    public MetroInfo(MetroInfoBean bean) {
        cityid = bean.getCityid();
        datatime = bean.getDatatime();
        mapid = bean.getMapid();
        metropic = bean.getMetropic();
        mapwidth = bean.getMapwidth();
        mapheight = bean.getMapheight();
        psize = bean.getPsize();
    }

}
