package com.fenvemex.hsbb.ad;

import java.io.Serializable;

/** The app's own splash picture, shown when the ad SDK has no ad (type 2: it links somewhere). */
public class EmptyAd implements Serializable {
    private int type;
    private String title;
    private String picUrl;
    private String linkUrl;
    private int closeTime;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getCloseTime() {
        return closeTime;
    }

    @Override
    public String toString() {
        return "EmptyAd{type=" + type + ", title=" + title + ", picUrl=" + picUrl + ", linkUrl=" + linkUrl
                + ", closeTime=" + closeTime + "}";
    }
}
