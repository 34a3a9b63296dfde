/*
 * Describes one banner of the link page: its id, title, image URL, target link, three monitor
 * URLs, an optional ad object and an ad flag. It can be built empty and filled by setters, or
 * filled at once by the eight-argument constructor.
 */
package com.fenvemex.hsbb.common.entity;

/**
 * 链接页面的轮播图bean
 */
public class LinkPageBannerBean {
    /**
     * 轮播图id
     */
    private int bannerId;
    /**
     * 标题
     */
    private String title;
    /**
     * 轮播图地址
     */
    private String bannerUrl;
    /**
     * 跳转链接
     */
    private String linkUrl;
    /**
     * 第一个监测地址
     */
    private String monitorUrl;
    /**
     *第二个监测地址
     */
    private String monitorUrl1;
    /**
     *第三个监测地址
     */
    private String monitorUrl2;
    /**
     * 如果是广告则非空，否则为空
     */
    private Object bannerAd;
    /**
     * 是否是广告
     */
    private int isTheAd;



    /**
     * Leaves every field at its default: 0 for bannerId and isTheAd, null for the rest.
     */
    public LinkPageBannerBean() {
    }

    /**
     * Sets every field except isTheAd, which stays 0; a caller that passes a non-null bannerAd and
     * wants the banner flagged as an ad must also call setIsTheAd.
     */
    public LinkPageBannerBean(int bannerId, String title, String bannerUrl, String linkUrl,
                              String monitorUrl, String monitorUrl1, String monitorUrl2, Object bannerAd) {
        this.bannerId = bannerId;
        this.title = title;
        this.bannerUrl = bannerUrl;
        this.linkUrl = linkUrl;
        this.monitorUrl = monitorUrl;
        this.monitorUrl1 = monitorUrl1;
        this.monitorUrl2 = monitorUrl2;
        this.bannerAd = bannerAd;
    }





    public int getBannerId() {
        return bannerId;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    /**
     * Typed as Object, so callers must cast it to whatever ad type they stored; the class does not
     * check the type.
     */
    public Object getBannerAd() {
        return bannerAd;
    }

    public void setBannerAd(Object bannerAd) {
        this.bannerAd = bannerAd;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getMonitorUrl() {
        return monitorUrl;
    }

    public void setMonitorUrl(String monitorUrl) {
        this.monitorUrl = monitorUrl;
    }

    public String getMonitorUrl1() {
        return monitorUrl1;
    }

    public void setMonitorUrl1(String monitorUrl1) {
        this.monitorUrl1 = monitorUrl1;
    }

    public String getMonitorUrl2() {
        return monitorUrl2;
    }

    public void setMonitorUrl2(String monitorUrl2) {
        this.monitorUrl2 = monitorUrl2;
    }

    /**
     * Held apart from bannerAd and never derived from it, so callers set the two separately.
     */
    public int getIsTheAd() {
        return isTheAd;
    }

    public void setIsTheAd(int isTheAd) {
        this.isTheAd = isTheAd;
    }
}
