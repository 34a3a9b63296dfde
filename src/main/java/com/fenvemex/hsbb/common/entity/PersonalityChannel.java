/*
 * Describes one selectable channel by key, name and picture URL, plus a selection flag that starts
 * false.
 */
package com.fenvemex.hsbb.common.entity;

public class PersonalityChannel {
    // 频道的唯一标识
    private String channelKey;
    // 频道名称
    private String channelName;
    // 频道图片
    private String picUrl;
    // 是否选中
    private boolean isSelect = false;

    /**
     * Accessors are isSelect and setSelect, the boolean bean form derived from the field isSelect,
     * rather than getIsSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Leaves all three strings null and isSelect false; the four-argument constructor sets every
     * field at once.
     */
    public PersonalityChannel() {
    }

    public PersonalityChannel(String channelKey, String channelName, String picUrl, boolean isSelect) {
        this.channelKey = channelKey;
        this.channelName = channelName;
        this.picUrl = picUrl;
        this.isSelect = isSelect;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

}
