/*
 * Holds the walking-navigation end of a route segment: a coordinate pair, an address text, the
 * station to walk toward and a flag for whether the point is the device's current location. It is
 * a Parcelable, and the two-way format is fixed by writeToParcel and the Parcel constructor, which
 * read the five values back in the same order.
 */
package com.syvovan.metro.service.metro.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvovan.commonmodel.model.MetroStat;

/**
 * 导航
 */
public class RoutePlanningPathNavigation implements Parcelable {
    private double longitude;
    private double latitude;
    private String address;

    private MetroStat targetStation;

    /**
     * Starts false, so a navigation point built with the empty constructor counts as a fixed place
     * until setCurrentLocation(true) is called.
     */
    private boolean isCurrentLocation = false;

    public boolean isCurrentLocation() {
        return isCurrentLocation;
    }

    public void setCurrentLocation(boolean currentLocation) {
        isCurrentLocation = currentLocation;
    }

    public MetroStat getTargetStation() {
        return targetStation;
    }

    public void setTargetStation(MetroStat targetStation) {
        this.targetStation = targetStation;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public RoutePlanningPathNavigation() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Longitude is written before latitude; the constructor reads them in that order, so
        // swapping either side silently swaps the coordinates.
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.address);
        dest.writeParcelable(this.targetStation, flags);
        // The boolean travels as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isCurrentLocation ? (byte) 1 : (byte) 0);
    }

    protected RoutePlanningPathNavigation(Parcel in) {
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.address = in.readString();
        this.targetStation = in.readParcelable(MetroStat.class.getClassLoader());
        this.isCurrentLocation = in.readByte() != 0;
    }

    public static final Parcelable.Creator<RoutePlanningPathNavigation> CREATOR = new Parcelable.Creator<RoutePlanningPathNavigation>() {
        @Override
        public RoutePlanningPathNavigation createFromParcel(Parcel source) {
            return new RoutePlanningPathNavigation(source);
        }

        @Override
        public RoutePlanningPathNavigation[] newArray(int size) {
            return new RoutePlanningPathNavigation[size];
        }
    };
}
