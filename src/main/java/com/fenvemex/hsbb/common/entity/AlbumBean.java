/*
 * Pairs a picture address with an optional caption; ArticleBean keeps a list of these.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * One picture of a news album: its address and caption.
 */
public class AlbumBean implements Serializable {
    private String url;
    private String remark;

    public AlbumBean() {
    }

    /**
     * Sets only url and leaves remark null.
     */
    public AlbumBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
