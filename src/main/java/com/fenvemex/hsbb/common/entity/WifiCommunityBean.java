/*
 * Holds one community post as a plain mutable Serializable bean with ids, texts, a like count and
 * two int flags. Setters and getters pass values through unchanged, and scale is not parsed nor
 * isZan checked here. Unset text reads null and unset ints read 0.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A community post shown on the Wi-Fi page and in the user's favourites.
 */
public class WifiCommunityBean implements Serializable {
    private int communityId;
    private String title;
    private String nickName;
    private String cityName;
    private int zanCnt;
    /** Picture size as "widthxheight", e.g. "300x400". */
    private String scale;
    private String img;
    private String headUrl;
    /** 1 liked by the user, 2 not. */
    private int isZan;
    /**
     * Another int flag, and unlike isZan this class gives it no meaning.
     */
    private int isIssue;
    private String userId;

    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getZanCnt() {
        return zanCnt;
    }

    public void setZanCnt(int zanCnt) {
        this.zanCnt = zanCnt;
    }

    public String getScale() {
        return scale;
    }

    /**
     * Stores the text as is, and a value not in the widthxheight form, or null, is not rejected
     * here. Whoever splits it on the x must handle that.
     */
    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getIsZan() {
        return isZan;
    }

    /**
     * Accepts any int, and 0, the default before it is set, is neither 1 nor 2.
     */
    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    public int getIsIssue() {
        return isIssue;
    }

    public void setIsIssue(int isIssue) {
        this.isIssue = isIssue;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
