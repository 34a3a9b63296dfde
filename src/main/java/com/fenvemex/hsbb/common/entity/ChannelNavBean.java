/*
 * Holds one navigation entry's key, name, icon address and target address as plain text with no
 * logic.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * An entry of a city channel's navigation row.
 */
public class ChannelNavBean implements Serializable {
    /**
     * Stored as given; nothing here checks that keys are unique across entries.
     */
    private String navKey;
    private String navName;
    private String iconUrl;
    private String url;

    public String getNavKey() {
        return navKey;
    }

    public void setNavKey(String navKey) {
        this.navKey = navKey;
    }

    public String getNavName() {
        return navName;
    }

    public void setNavName(String navName) {
        this.navName = navName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
