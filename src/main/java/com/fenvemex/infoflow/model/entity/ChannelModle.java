/*
 * A bean that groups a url, an image and a key with a list of HsChannel rows; the list is stored
 * and returned as given, so callers share the same list object.
 */
package com.fenvemex.infoflow.model.entity;

import com.fenvemex.infoflow.model.dao.HsChannel;

import java.util.List;

/**
 * 频道配置：我的频道与推荐频道合成一个列表
 */
public class ChannelModle {
    private String url;
    private String img;
    private String key;
    /**
     * Null until setMyChannelList is called.
     */
    private List<HsChannel> myChannelList;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<HsChannel> getMyChannelList() {
        return myChannelList;
    }

    public void setMyChannelList(List<HsChannel> myChannelList) {
        this.myChannelList = myChannelList;
    }
}
