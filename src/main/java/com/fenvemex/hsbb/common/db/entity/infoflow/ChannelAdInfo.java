/*
 * Holds one channel's key together with two separate lists of ad configuration entries, one for
 * the channel's own ads and one for its banner ads, and only stores and returns them.
 */
package com.fenvemex.hsbb.common.db.entity.infoflow;

import com.fenvemex.hsbb.common.entity.AdConfig;

import java.util.ArrayList;

/**
 * 栏目广告信息实体
 */

public class ChannelAdInfo {
    /**
     * 栏目key值
     */
    private String channelKey;
    /**
     * 栏目广告配置
     */
    private ArrayList<AdConfig> channelAdList;
    /**
     * Banner栏目广告配置
     */
    private ArrayList<AdConfig> bannerAdList;

    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    /**
     * The list is kept by reference as passed, and a new instance leaves both lists null until
     * their setters run.
     */
    public ArrayList<AdConfig> getChannelAdList() {
        return channelAdList;
    }

    public void setChannelAdList(ArrayList<AdConfig> channelAdList) {
        this.channelAdList = channelAdList;
    }

    public ArrayList<AdConfig> getBannerAdList() {
        return bannerAdList;
    }

    public void setBannerAdList(ArrayList<AdConfig> bannerAdList) {
        this.bannerAdList = bannerAdList;
    }
}
