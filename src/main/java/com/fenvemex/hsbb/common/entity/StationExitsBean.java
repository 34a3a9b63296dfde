/*
 * Describes one station exit as a plain mutable Serializable bean: its name, two lists of text and
 * a coordinate pair. The lists are stored and returned by reference and stay null until set.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An exit of a station with the places and buses near it.
 */
public class StationExitsBean implements Serializable {
    private String exitname;
    private List<String> placelist;
    private List<String> buslist;
    /**
     * The coordinates are doubles, so an unset exit reads 0.0 for both rather than null, and
     * callers cannot tell an unset value from a real zero.
     */
    private double longitude;
    private double latitude;

    public String getExitname() {
        return exitname;
    }

    public void setExitname(String exitname) {
        this.exitname = exitname;
    }

    public List<String> getPlacelist() {
        return placelist;
    }

    public void setPlacelist(List<String> placelist) {
        this.placelist = placelist;
    }

    public List<String> getBuslist() {
        return buslist;
    }

    public void setBuslist(List<String> buslist) {
        this.buslist = buslist;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
