package com.syvovan.metro.service.metro.response;


/**
 * An exit of a station: its name, where it is, and how far from the point asked about (metres).
 */
public class MetroExit {
    private String ename;
    private double latitude;
    private double longitude;
    private int distance;

    public MetroExit() {
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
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

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

}
