package com.fenvemex.hsbb.movie.bean;

/**
 * A banner shown above the film and cinema lists; a tap opens linkUrl.
 */
public class FilmBanner {
    private String title;
    private String bannerUrl;
    private String linkUrl;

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
