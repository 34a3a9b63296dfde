package com.fenvemex.hsbb.ad;

/** What an ad page was opened with (AdManager's ext JSON), read for sharing the page. */
public class AdExtJson {
    private String spotNumber;
    private String adNumber;
    private String shareUrl;
    private String shareTitle;
    private String shareText;
    private String shareImgUrl;

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareText() {
        return shareText;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }
}
