package com.fenvemex.hsbb.common.db.entity;

import java.io.Serializable;

/**
 * A setting kept in the database: its key and its value as text.
 */
public class APPSetting implements Serializable {
    private String key;
    private String value;

    public APPSetting(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public APPSetting() {
    }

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
}
