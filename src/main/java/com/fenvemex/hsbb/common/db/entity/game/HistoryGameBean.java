/*
 * Records one game history entry: app id, icon url, display text, open url, a time value and a
 * group id, with plain accessors and no other logic. It does not implement Serializable.
 */
package com.fenvemex.hsbb.common.db.entity.game;

public class HistoryGameBean {

    private Long appid;
    private String iconUrl;
    private String text;
    private String openUrl;
    /**
     * Boxed Long, so time may be null; sorting entries with Long.compare(a.getTime(), b.getTime())
     * unboxes both values and throws NullPointerException on such an entry.
     */
    private Long time;
    /**
     * Primitive int that defaults to 0, while appid is a Long that defaults to null.
     */
    private int groupId;

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public Long getAppid() {
        return appid;
    }

    public void setAppid(Long appid) {
        this.appid = appid;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public HistoryGameBean(Long appid, String iconUrl, String text, String openUrl, Long time, int groupId) {
        this.appid = appid;
        this.iconUrl = iconUrl;
        this.text = text;
        this.openUrl = openUrl;
        this.time = time;
        this.groupId = groupId;
    }

    public HistoryGameBean() {
    }
}
