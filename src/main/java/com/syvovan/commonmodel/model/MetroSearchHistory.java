/*
 * Stores one past station search as a database row through LitePal's LitePalSupport base: the city
 * id, the station id and the time of the search.
 */
package com.syvovan.commonmodel.model;

import org.litepal.crud.LitePalSupport;

/**
 * A station the user searched for in a city, and when (LitePal).
 */
public class MetroSearchHistory extends LitePalSupport {
    private int cityid;
    private int statid;
    private java.util.Date date;

    public MetroSearchHistory() {
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public int getStatid() {
        return statid;
    }

    public void setStatid(int statid) {
        this.statid = statid;
    }

    public java.util.Date getDate() {
        return date;
    }

    public void setDate(java.util.Date date) {
        this.date = date;
    }

    /**
     * Sets all three fields at once. The Date reference is stored as given, so changing that Date
     * object later also changes this record's time.
     */
    public MetroSearchHistory(int cityid, int statid, java.util.Date date) {
        this.cityid = cityid;
        this.statid = statid;
        this.date = date;
    }

}
