/*
 * Holds three strings, destname, btime and etime, and passes them between Android components as a
 * Parcelable.
 */
package com.syvovan.metro.service.metro.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首末班信息
 */
public class FirstStationInfo implements Parcelable {
    private String destname;
    private String btime;
    private String etime;

    public String getDestname() {
        return destname;
    }

    public void setDestname(String destname) {
        this.destname = destname;
    }

    public String getBtime() {
        return btime;
    }

    public void setBtime(String btime) {
        this.btime = btime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as destname, btime, etime; all three are strings, so the Parcel constructor must
        // keep this exact order or the values land in the wrong fields without any error.
        dest.writeString(this.destname);
        dest.writeString(this.btime);
        dest.writeString(this.etime);
    }

    /**
     * Leaves all three strings null until they are set.
     */
    public FirstStationInfo() {
    }

    /**
     * Reads destname, btime and etime in turn, and any string written as null comes back null.
     */
    protected FirstStationInfo(Parcel in) {
        this.destname = in.readString();
        this.btime = in.readString();
        this.etime = in.readString();
    }

    public static final Creator<FirstStationInfo> CREATOR = new Creator<FirstStationInfo>() {
        @Override
        public FirstStationInfo createFromParcel(Parcel source) {
            return new FirstStationInfo(source);
        }

        @Override
        public FirstStationInfo[] newArray(int size) {
            return new FirstStationInfo[size];
        }
    };
}
