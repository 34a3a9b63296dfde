package com.fenvemex.hsbb.chat.entity;

import java.io.Serializable;

/**
 * A picked picture, handed to the image sender by its file path.
 */
public class PhotoInfo implements Serializable {
    private String absolutePath;

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }
}
