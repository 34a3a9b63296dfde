/*
 * Holds one novel banner's int type, bid, title, picture and link as a serializable holder.
 * Reading type and deciding what to open is left to the callers.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A banner of the novel channel: type, book id, title, picture and link.
 */
public class Banner implements Serializable {
    /**
     * No set of allowed values is defined or checked here.
     */
    private int type;
    private String bid;
    private String title;
    private String img;
    /**
     * Any link text is accepted as is, including null or empty.
     */
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
