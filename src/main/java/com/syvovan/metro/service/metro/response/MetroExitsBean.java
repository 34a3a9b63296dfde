/*
 * Holds an exit's name and its bus and nearby-place lists, and parcels them so StationActivity can
 * pass a list of them to StaionExitFramgent.
 */
package com.syvovan.metro.service.metro.response;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * An exit of a station with the bus lines and the places near it.
 */
public class MetroExitsBean implements Parcelable {
    private String exitname;
    private List<String> buslist;
    private List<String> placelist;

    /**
     * Leaves every field null until the setters run.
     */
    public MetroExitsBean() {
    }

    public String getExitname() {
        return exitname;
    }

    public void setExitname(String exitname) {
        this.exitname = exitname;
    }

    public List<String> getBuslist() {
        return buslist;
    }

    public void setBuslist(List<String> buslist) {
        this.buslist = buslist;
    }

    public List<String> getPlacelist() {
        return placelist;
    }

    public void setPlacelist(List<String> placelist) {
        this.placelist = placelist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order name, bus list, place list must match the Parcel constructor; a null name or
        // list comes back null.
        dest.writeString(exitname);
        dest.writeStringList(buslist);
        dest.writeStringList(placelist);
    }

    /**
     * Reads in the same order writeToParcel wrote, and the lists arrive as new ArrayLists.
     */
    protected MetroExitsBean(Parcel in) {
        exitname = in.readString();
        buslist = in.createStringArrayList();
        placelist = in.createStringArrayList();
    }

    public static final Creator<MetroExitsBean> CREATOR = new Creator<MetroExitsBean>() {
        @Override
        public MetroExitsBean createFromParcel(Parcel source) {
            return new MetroExitsBean(source);
        }

        @Override
        public MetroExitsBean[] newArray(int size) {
            return new MetroExitsBean[size];
        }
    };
}
