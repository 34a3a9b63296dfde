package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * Cover picture of a video item.
 */
public class BaiduVideoImageBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
