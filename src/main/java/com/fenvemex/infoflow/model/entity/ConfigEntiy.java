/*
 * A bean of four string fields, key, value, url and img, all null until set, with no validation or
 * conversion.
 */
package com.fenvemex.infoflow.model.entity;

/**
 * 配置服务返回的一项配置（key/value，附带图片与链接）
 */
public class ConfigEntiy {
    /**
     * Holds the key that identifies which configuration item value, url and img belong to.
     */
    private String key;
    private String value;
    private String url;
    private String img;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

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
}
