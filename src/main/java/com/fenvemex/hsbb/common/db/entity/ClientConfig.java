/*
 * Holds one key and its text value as a plain serializable pair. Callers fill it either through
 * the two-argument constructor or through the no-argument one followed by the setters.
 */
package com.fenvemex.hsbb.common.db.entity;

import java.io.Serializable;

/**
 * A configuration entry that the CMS sends: a key and its value.
 */
public class ClientConfig implements Serializable {
    private String configKey;
    private String configValue;

    public ClientConfig(String configKey, String configValue) {
        this.configKey = configKey;
        this.configValue = configValue;
    }

    /**
     * Leaves both fields null until the setters run.
     */
    public ClientConfig() {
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
