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
}
