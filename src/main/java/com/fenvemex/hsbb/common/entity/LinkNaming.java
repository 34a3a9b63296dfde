/*
 * Holds a title entry for the link page: an id, the title text, its font colour and three monitor
 * URLs, all set and read through plain accessors. LinkPageConfigBean keeps one of these in its
 * linkNaming field.
 */
package com.fenvemex.hsbb.common.entity;

public class LinkNaming {
    private int linkNamingId;
    private String title;
    private String fontColor;
    /**
     * The three monitor URLs are independent fields; nothing here requires any of them to be set,
     * so unset ones stay null.
     */
    private String monitorUrl;
    private String monitorUrl1;
    private String monitorUrl2;

    public int getLinkNamingId() {
        return linkNamingId;
    }

    public void setLinkNamingId(int linkNamingId) {
        this.linkNamingId = linkNamingId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getMonitorUrl() {
        return monitorUrl;
    }

    public void setMonitorUrl(String monitorUrl) {
        this.monitorUrl = monitorUrl;
    }

    public String getMonitorUrl1() {
        return monitorUrl1;
    }

    public void setMonitorUrl1(String monitorUrl1) {
        this.monitorUrl1 = monitorUrl1;
    }

    public String getMonitorUrl2() {
        return monitorUrl2;
    }

    public void setMonitorUrl2(String monitorUrl2) {
        this.monitorUrl2 = monitorUrl2;
    }
}
