/*
 * Holds one channel banner's title, content, pictures, link, source name and creation time, all as
 * text, plus an untyped slot for an ad object.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A banner of a local news channel; bannerAd holds the feed ad that takes a banner's place.
 */
public class ChannelBannerBean implements Serializable {
    private String title;
    private String content;
    private String bannerUrl;
    private String linkUrl;
    private String srcName;
    /**
     * Kept as text, so no parsing or time-zone handling happens here.
     */
    private String createTime;
    /**
     * Typed as Object, so callers must cast what they get back. Java serialization of this bean
     * throws NotSerializableException if the object stored here is not serializable.
     */
    private Object bannerAd;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getSrcName() {
        return srcName;
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getBannerAd() {
        return bannerAd;
    }

    public void setBannerAd(Object bannerAd) {
        this.bannerAd = bannerAd;
    }
}
