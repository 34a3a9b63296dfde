/*
 * Describes one day of the sign-in calendar as a serializable holder of a day number, two picture
 * addresses, a link and an int link type, without any logic.
 */
package com.fenvemex.hsbb.common.db.entity.sign;

import java.io.Serializable;

/**
 * A day of the sign-in calendar: its pictures and the gift link behind it.
 */
public class SignObj implements Serializable {
    /**
     * Plain int with no range check, so any value, including 0 or a negative one, is stored as
     * given.
     */
    private int signDay;
    private String iconPicUrl;
    private String tipPicUrl;
    private String linkUrl;
    /**
     * An int code whose values this class neither defines nor checks; callers decide how to act on
     * it.
     */
    private int urlType;

    public SignObj(int signDay, String iconPicUrl, String tipPicUrl, String linkUrl, int urlType) {
        this.signDay = signDay;
        this.iconPicUrl = iconPicUrl;
        this.tipPicUrl = tipPicUrl;
        this.linkUrl = linkUrl;
        this.urlType = urlType;
    }

    public SignObj() {
    }

    public int getSignDay() {
        return signDay;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }

    public String getIconPicUrl() {
        return iconPicUrl;
    }

    public void setIconPicUrl(String iconPicUrl) {
        this.iconPicUrl = iconPicUrl;
    }

    public String getTipPicUrl() {
        return tipPicUrl;
    }

    public void setTipPicUrl(String tipPicUrl) {
        this.tipPicUrl = tipPicUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }
}
