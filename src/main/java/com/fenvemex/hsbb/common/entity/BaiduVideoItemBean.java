package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * One item of a video feed; data holds the item's JSON (a BaiduVideoBean).
 */
public class BaiduVideoItemBean implements Serializable {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
