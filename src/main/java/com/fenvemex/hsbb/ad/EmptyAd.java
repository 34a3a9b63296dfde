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

    // The setters are how the JSON parser (fastjson) fills the ad from emptyAd/info.
    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setCloseTime(int closeTime) {
        this.closeTime = closeTime;
    }

    @Override
    public String toString() {
        return "EmptyAd{type=" + type + ", title=" + title + ", picUrl=" + picUrl + ", linkUrl=" + linkUrl
                + ", closeTime=" + closeTime + "}";
    }
}
