/*
 * Carries the content of one share as a plain mutable bean with text fields and an optional File.
 * Setters keep values as given, and nothing here decides between imgUrl and imageFile when both or
 * neither are set.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.File;
import java.io.Serializable;

/**
 * What is shared: title, text, picture (address or file), link and a tag.
 */
public class ShareInfoBean implements Serializable {
    private String title;
    private String desc;
    private String imgUrl;
    /**
     * java.io.File is itself Serializable, so the bean can still be serialized, but only the path
     * travels, not the file's bytes.
     */
    private File imageFile;
    private String linkUrl;
    private String tag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
