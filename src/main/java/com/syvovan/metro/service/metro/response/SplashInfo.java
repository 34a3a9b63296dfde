/*
 * Holds one record of two numbers and three strings and carries it across Android components as a
 * Parcelable. writeToParcel and the protected Parcel constructor share one field order, and
 * CREATOR rebuilds instances from a Parcel.
 */
package com.syvovan.metro.service.metro.response;

import android.os.Parcel;
import android.os.Parcelable;

public class SplashInfo implements Parcelable {
    private int spid;
    private String sname;
    private int stype;
    private String spurl;
    private String gourl;

    public int getSpid() {
        return spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public int getStype() {
        return stype;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    public String getSpurl() {
        return spurl;
    }

    public void setSpurl(String spurl) {
        this.spurl = spurl;
    }

    public String getGourl() {
        return gourl;
    }

    public void setGourl(String gourl) {
        this.gourl = gourl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two ints and three strings are written in declaration order; the Parcel constructor
        // reads them back in the same order, so a field added or reordered here must change there
        // too.
        dest.writeInt(this.spid);
        dest.writeString(this.sname);
        dest.writeInt(this.stype);
        dest.writeString(this.spurl);
        dest.writeString(this.gourl);
    }

    public SplashInfo() {
    }

    protected SplashInfo(Parcel in) {
        this.spid = in.readInt();
        this.sname = in.readString();
        this.stype = in.readInt();
        this.spurl = in.readString();
        this.gourl = in.readString();
    }

    public static final Parcelable.Creator<SplashInfo> CREATOR = new Parcelable.Creator<SplashInfo>() {
        @Override
        public SplashInfo createFromParcel(Parcel source) {
            return new SplashInfo(source);
        }

        @Override
        public SplashInfo[] newArray(int size) {
            return new SplashInfo[size];
        }
    };
}
