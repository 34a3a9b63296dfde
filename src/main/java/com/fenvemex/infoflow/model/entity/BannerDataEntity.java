/*
 * A serializable data holder for one banner item: it inherits every field of HSCommonEntity and
 * adds an image, a URL, a clickable flag, a description, a content tag and a locate string. Each
 * is reached through a plain getter and setter with no checks and no defaults beyond Java's (null
 * for objects, false for the flag).
 */
package com.fenvemex.infoflow.model.entity;

import com.fenvemex.infoflow.model.dao.NewsImg;

import java.io.Serializable;

/**
 * Description :  the class Banner data.
 */
public class BannerDataEntity extends HSCommonEntity implements Serializable {

    /**
     * Java serialization of a banner with a non-null image succeeds only if NewsImg is itself
     * serializable.
     */
    private NewsImg newspaper_img;

    private String newspaper_url;

    /**
     * Kept apart from the clickable field inherited from HSCommonEntity; setting one leaves the
     * other unchanged, so code reading a banner must pick which flag it checks.
     */
    private boolean newspaper_clickable;

    private String newspaper_description;

    private String content_tag;

    private String newspaper_locate;

    public NewsImg getNewspaper_img() {
        return newspaper_img;
    }

    public void setNewspaper_img(NewsImg newspaper_img) {
        this.newspaper_img = newspaper_img;
    }

    public String getNewspaper_url() {
        return newspaper_url;
    }

    public void setNewspaper_url(String newspaper_url) {
        this.newspaper_url = newspaper_url;
    }

    public boolean isNewspaper_clickable() {
        return newspaper_clickable;
    }

    public void setNewspaper_clickable(boolean newspaper_clickable) {
        this.newspaper_clickable = newspaper_clickable;
    }

    public String getNewspaper_description() {
        return newspaper_description;
    }

    public void setNewspaper_description(String newspaper_description) {
        this.newspaper_description = newspaper_description;
    }

    public String getContent_tag() {
        return content_tag;
    }

    public void setContent_tag(String content_tag) {
        this.content_tag = content_tag;
    }

    public String getNewspaper_locate() {
        return newspaper_locate;
    }

    public void setNewspaper_locate(String newspaper_locate) {
        this.newspaper_locate = newspaper_locate;
    }
}
