/*
 * A serializable bean for a cover image's url, path and size. Width and height are primitive ints,
 * so an unset size reads as 0, unlike NewsImg, whose Integer size can be null.
 */
package com.fenvemex.infoflow.model.entity;

import java.io.Serializable;

/**
 * 专题封面图
 */
public class CoverImg implements Serializable {
    private String url;
    private String path;
    private int imgWidth;
    private int imgHeight;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }
}
