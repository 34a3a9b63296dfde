/*
 * Three strings for one direction of a line: where it goes and its first and last train times,
 * kept as the server sent them with no parsing. They are parcelled so a list of them can travel
 * inside MetroTraintimeBean.
 */
package com.syvovan.metro.service.metro.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The first (btime) and last (etime) train towards a destination.
 */
public class MetroTimesBean implements Parcelable {
    private String destname;
    private String btime;
    private String etime;

    public MetroTimesBean() {
    }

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
        // The order destname, btime, etime must match the Parcel constructor; swapping two would
        // silently exchange the first and last train times.
        dest.writeString(destname);
        dest.writeString(btime);
        dest.writeString(etime);
    }

    protected MetroTimesBean(Parcel in) {
        destname = in.readString();
        btime = in.readString();
        etime = in.readString();
    }

    public static final Creator<MetroTimesBean> CREATOR = new Creator<MetroTimesBean>() {
        @Override
        public MetroTimesBean createFromParcel(Parcel source) {
            return new MetroTimesBean(source);
        }

        @Override
        public MetroTimesBean[] newArray(int size) {
            return new MetroTimesBean[size];
        }
    };
}
