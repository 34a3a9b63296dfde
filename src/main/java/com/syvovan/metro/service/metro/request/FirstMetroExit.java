/*
 * Holds one station exit, with its name, the id of its station and its longitude and latitude, and
 * passes it between Android components as a Parcelable.
 */
package com.syvovan.metro.service.metro.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 站点出口
 */
public class FirstMetroExit implements Parcelable {
    private  String ename;
    private  int statid;
    private double longitude;
    private  double latitude;

    public int getStatid() {
        return statid;
    }

    public void setStatid(int statid) {
        this.statid = statid;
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

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    /**
     * Leaves ename null and all numbers at 0 until the setters fill them.
     */
    public FirstMetroExit() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out as name, station id, longitude, latitude, and the Parcel constructor must
        // read them in exactly this order.
        dest.writeString(this.ename);
        dest.writeInt(this.statid);
        // Longitude is written before latitude and both are doubles, so swapping them on one side
        // only would raise no error but would silently swap the coordinates.
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
    }

    protected FirstMetroExit(Parcel in) {
        this.ename = in.readString();
        this.statid = in.readInt();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
    }

    public static final Creator<FirstMetroExit> CREATOR = new Creator<FirstMetroExit>() {
        @Override
        public FirstMetroExit createFromParcel(Parcel source) {
            return new FirstMetroExit(source);
        }

        @Override
        public FirstMetroExit[] newArray(int size) {
            return new FirstMetroExit[size];
        }
    };
}
