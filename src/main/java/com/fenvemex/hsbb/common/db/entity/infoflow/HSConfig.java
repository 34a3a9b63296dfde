/*
 * Pairs a configuration key and value with a numeric id in a serializable holder that does no
 * checking of its own.
 */
package com.fenvemex.hsbb.common.db.entity.infoflow;

import java.io.Serializable;

/**
 * A configuration entry of the news feed.
 */
public class HSConfig implements Serializable {
    /**
     * Primitive long, so it can never be null. The no-argument constructor leaves it at 0, which
     * is the same value as an entry whose id really is 0.
     */
    private long id;
    private String configKey;
    private String configValue;

    public HSConfig(long id, String configKey, String configValue) {
        this.id = id;
        this.configKey = configKey;
        this.configValue = configValue;
    }

    public HSConfig() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getConfigKey() {
        return configKey;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }
}
