/*
 * Carousel item holding an image URL, text, a key, a time string, an ad flag and an ad source
 * name; the class only stores these values and applies no checks.
 */
package com.fenvemex.hsbb.common.entity;

/**
 * Description:轮播图模型
 */
public class BannerBean {
    private String imgUrl;
    private String text;
    private String key;
    /**
     * 是否来自广告
     */
    private boolean isAd;
    /**
     * 广告来源
     */
    private String srcName;
    /**
     * Kept as a raw string; no time format is parsed or checked here.
     */
    private String time;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The boolean accessors are named isAd and setAd, so bean-style introspection sees the
     * property as "ad"; the flag defaults to false.
     */
    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSrcName() {
        return srcName;
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
