/*
 * Carries a route request from a link, namely a start station, an end station and their city,
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the three ints in the same order.
 */
package com.syvovan.metro.module.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A route asked for by a link (type=1): from the station beginStationId to endStationId in the
 * city cityId.
 */
public class SchemeRoutePlanning implements Parcelable {
    private int beginStationId;
    private int endStationId;
    private int cityId;

    /**
     * The no-argument form leaves all three ids at 0, and setters fill them in afterwards.
     */
    public SchemeRoutePlanning() {
    }

    public int getBeginStationId() {
        return beginStationId;
    }

    public void setBeginStationId(int beginStationId) {
        this.beginStationId = beginStationId;
    }

    public int getEndStationId() {
        return endStationId;
    }

    public void setEndStationId(int endStationId) {
        this.endStationId = endStationId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public SchemeRoutePlanning(int beginStationId, int endStationId, int cityId) {
        this.beginStationId = beginStationId;
        this.endStationId = endStationId;
        this.cityId = cityId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (begin, end, city) is the format that the Parcel constructor reads back.
        // Swapping two writes would silently swap the stations, since all three values are ints.
        dest.writeInt(beginStationId);
        dest.writeInt(endStationId);
        dest.writeInt(cityId);
    }

    /**
     * Reads the ids in the order writeToParcel wrote them. Any new field needs a matching write
     * and read in the same position.
     */
    protected SchemeRoutePlanning(Parcel in) {
        beginStationId = in.readInt();
        endStationId = in.readInt();
        cityId = in.readInt();
    }

    /**
     * Android rebuilds instances from a Parcel through this public static field named CREATOR, so
     * its name and modifiers must stay as they are.
     */
    public static final Creator<SchemeRoutePlanning> CREATOR = new Creator<SchemeRoutePlanning>() {
        @Override
        public SchemeRoutePlanning createFromParcel(Parcel source) {
            return new SchemeRoutePlanning(source);
        }

        @Override
        public SchemeRoutePlanning[] newArray(int size) {
            return new SchemeRoutePlanning[size];
        }
    };
}
