/*
 * A serializable bean for a banner's title and a visible flag, which is false until
 * setVisible(true) because it is a primitive boolean.
 */
package com.fenvemex.infoflow.model.entity;

import java.io.Serializable;

/**
 * 横幅上的文字标题
 */
public class BannerTxt implements Serializable {
    private String title;
    private boolean visible;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
