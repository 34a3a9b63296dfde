/*
 * Holds one favourite row with plain getters and setters, and gets its save and delete calls from
 * LitePalSupport. The station fields or the route fields are filled depending on type.
 */
package com.syvovan.commonmodel.model;

import org.litepal.crud.LitePalSupport;

/**
 * A favourite the app keeps (LitePal): a station (type 0, statid; comused marks the one in common
 * use) or a route (type 2, from sstatid to estatid, with its lines' colours in translines and an
 * end address); date is when it was added.
 */
public class MetroFavorite extends LitePalSupport {
    /**
     * City of the favourite, so favourites of several cities can share one table.
     */
    private int cityid;
    /**
     * Decides which group of id fields below is meaningful for this row.
     */
    private int type;
    private int statid;
    private int sstatid;
    private int estatid;
    private long date;
    private String address;
    private double latitude;
    private double longitude;
    /**
     * JSON text of MetroFavoriteRouteColor entries; nothing in this class parses it, so callers do
     * the conversion.
     */
    private String translines;
    private boolean comused;

    /**
     * LitePal builds objects with this empty constructor when it reads rows.
     */
    public MetroFavorite() {
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatid() {
        return statid;
    }

    public void setStatid(int statid) {
        this.statid = statid;
    }

    public int getSstatid() {
        return sstatid;
    }

    public void setSstatid(int sstatid) {
        this.sstatid = sstatid;
    }

    public int getEstatid() {
        return estatid;
    }

    public void setEstatid(int estatid) {
        this.estatid = estatid;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getTranslines() {
        return translines;
    }

    public void setTranslines(String translines) {
        this.translines = translines;
    }

    public boolean getComused() {
        return comused;
    }

    public void setComused(boolean comused) {
        this.comused = comused;
    }

}
