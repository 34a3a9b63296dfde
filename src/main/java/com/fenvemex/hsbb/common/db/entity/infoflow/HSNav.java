/*
 * Serializable holder for one navigation entry: a key, a name, an icon URL, a target URL and a
 * position index, with no logic beyond getters and setters.
 */
package com.fenvemex.hsbb.common.db.entity.infoflow;

import java.io.Serializable;

public class HSNav implements Serializable {
    private static final long serialVersionUID = 2670224209534256466L;
    /**
     * Neither constructor sets this field, so it stays 0 until setIndex is called.
     */
    private int index;
    /**
     * Takes the four strings in the order key, name, icon URL, URL; all four are Strings, so a
     * swapped pair still compiles.
     */
    public HSNav(String navKey, String navName, String iconUrl, String url) {
        this.navKey = navKey;
        this.navName = navName;
        this.iconUrl = iconUrl;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNavKey() {
        return navKey;
    }

    public void setNavKey(String navKey) {
        this.navKey = navKey;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getNavName() {
        return navName;
    }

    public void setNavName(String navName) {
        this.navName = navName;
    }

    private String navKey;
    private String navName;
    private String iconUrl;
    private String url;
    public HSNav() {
    }
    public int getIndex() {
        return this.index;
    }
    public void setIndex(int index) {
        this.index = index;
    }

}
