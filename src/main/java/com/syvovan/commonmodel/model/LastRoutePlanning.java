/*
 * Holds the last route-planning query: a start and an end station plus a navigation object for
 * each end, carried between components as a Parcelable. The nested objects are written with
 * writeParcelable and read back with the class loader of their declared type. The order is start
 * station, end station, start nav, end nav, and writing and reading must keep it.
 */
package com.syvovan.commonmodel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvovan.metro.service.metro.response.RoutePlanningPathNavigation;

/**
 * 上一次路线规划记录
 */
public class LastRoutePlanning implements Parcelable {
    /**
     * 起点站
     */
    private MetroStat startStation;
    /**
     * 终点站
     */
    private MetroStat endStation;
    /**
     * 起点导航
     */
    private RoutePlanningPathNavigation startNav;
    /**
     * 终点导航
     */
    private RoutePlanningPathNavigation endNav;

    public LastRoutePlanning() {
    }

    /**
     * Stores the references as given; any of them may be null.
     */
    public LastRoutePlanning(MetroStat startStation, MetroStat endStation, RoutePlanningPathNavigation startNav, RoutePlanningPathNavigation endNav) {
        this.startStation = startStation;
        this.endStation = endStation;
        this.startNav = startNav;
        this.endNav = endNav;
    }

    public MetroStat getStartStation() {
        return startStation;
    }

    public void setStartStation(MetroStat startStation) {
        this.startStation = startStation;
    }

    public MetroStat getEndStation() {
        return endStation;
    }

    public void setEndStation(MetroStat endStation) {
        this.endStation = endStation;
    }

    public RoutePlanningPathNavigation getStartNav() {
        return startNav;
    }

    public void setStartNav(RoutePlanningPathNavigation startNav) {
        this.startNav = startNav;
    }

    public RoutePlanningPathNavigation getEndNav() {
        return endNav;
    }

    public void setEndNav(RoutePlanningPathNavigation endNav) {
        this.endNav = endNav;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class along with its data and accepts null, so an
        // unset field comes back as null.
        dest.writeParcelable(this.startStation, flags);
        dest.writeParcelable(this.endStation, flags);
        dest.writeParcelable(this.startNav, flags);
        dest.writeParcelable(this.endNav, flags);
    }

    protected LastRoutePlanning(Parcel in) {
        // The class loader of the declared type lets the Parcel find and load the concrete class
        // when it rebuilds the object.
        this.startStation = in.readParcelable(MetroStat.class.getClassLoader());
        this.endStation = in.readParcelable(MetroStat.class.getClassLoader());
        this.startNav = in.readParcelable(RoutePlanningPathNavigation.class.getClassLoader());
        this.endNav = in.readParcelable(RoutePlanningPathNavigation.class.getClassLoader());
    }

    public static final Creator<LastRoutePlanning> CREATOR = new Creator<LastRoutePlanning>() {
        @Override
        public LastRoutePlanning createFromParcel(Parcel source) {
            return new LastRoutePlanning(source);
        }

        @Override
        public LastRoutePlanning[] newArray(int size) {
            return new LastRoutePlanning[size];
        }
    };
}
