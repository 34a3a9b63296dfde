/*
 * Pairs a description string with a value string. It implements Parcelable so that instances can
 * be written to an Android Parcel and rebuilt from one.
 */
package com.fenvemex.hsbb.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedItem implements Parcelable {

    /**
     * feedDesc : kkkkk
     * feedValue : 1
     */

    private String feedDesc;
    private String feedValue;

    public FeedItem(){}

    public FeedItem(String feedDesc, String feedValue) {
        this.feedDesc = feedDesc;
        this.feedValue = feedValue;
    }


    public String getFeedDesc() {
        return feedDesc;
    }

    public void setFeedDesc(String feedDesc) {
        this.feedDesc = feedDesc;
    }

    public String getFeedValue() {
        return feedValue;
    }

    public void setFeedValue(String feedValue) {
        this.feedValue = feedValue;
    }





    //实现parcelable接口
    protected FeedItem(Parcel in) {
        feedDesc = in.readString();
        feedValue = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(feedDesc);
        dest.writeString(feedValue);
    }

    @Override
    public int describeContents() {
        // Returning 0 means the object holds no file descriptors or other special contents.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild FeedItem objects and arrays when
     * unparceling.
     */
    public static final Creator<FeedItem> CREATOR = new Creator<FeedItem>() {
        @Override
        public FeedItem createFromParcel(Parcel in) {
            return new FeedItem(in);
        }

        @Override
        public FeedItem[] newArray(int size) {
            return new FeedItem[size];
        }
    };

}
