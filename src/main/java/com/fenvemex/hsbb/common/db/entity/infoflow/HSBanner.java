/*
 * Carries one feed banner's id, title, picture address and link as a serializable holder with no
 * logic. Each getter returns its field exactly as the last constructor or setter stored it.
 */
package com.fenvemex.hsbb.common.db.entity.infoflow;

import java.io.Serializable;

/**
 * A banner of the news feed kept in the database.
 */
public class HSBanner implements Serializable {
    /**
     * Boxed, so it can be null, unlike a primitive id that would default to 0.
     */
    private Long id;
    private String title;
    private String bannerUrl;
    private String linkUrl;

    public HSBanner(Long id, String title, String bannerUrl, String linkUrl) {
        this.id = id;
        this.title = title;
        this.bannerUrl = bannerUrl;
        this.linkUrl = linkUrl;
    }

    /**
     * Every field stays null here.
     */
    public HSBanner() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
}
