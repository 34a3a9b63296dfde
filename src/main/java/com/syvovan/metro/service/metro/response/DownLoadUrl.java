/*
 * Wraps a single download link string so it can be passed between Android components as a
 * Parcelable.
 */
package com.syvovan.metro.service.metro.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 软件下载链接
 */
public class DownLoadUrl implements Parcelable {
    private  String appurl;


    public String getAppurl() {
        return appurl;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only field; a null appurl is written as a null string and comes back null through
        // readString.
        dest.writeString(this.appurl);
    }

    /**
     * Leaves appurl null until setAppurl is called.
     */
    public DownLoadUrl() {
    }

    protected DownLoadUrl(Parcel in) {
        this.appurl = in.readString();
    }

    public static final Creator<DownLoadUrl> CREATOR = new Creator<DownLoadUrl>() {
        @Override
        public DownLoadUrl createFromParcel(Parcel source) {
            return new DownLoadUrl(source);
        }

        @Override
        public DownLoadUrl[] newArray(int size) {
            return new DownLoadUrl[size];
        }
    };
}
