/*
 * Holds one game entrance entry: a show name, position id, link url, icon, link group id, bind
 * type and group id, with plain getters and setters and no other logic. Unlike GameGroup and
 * GameConfig, it does not implement Serializable.
 */
package com.fenvemex.hsbb.common.db.entity.game;

public class GameEntrance {

    /**
     * All fields except groupId start with a capital letter, while accessors use names like
     * getShowName, so bean tools see properties showName, posId and so on.
     */
    private String ShowName;
    private int PosId;
    private String LinkUrl;
    private String Icon;
    /**
     * LinkGroupId is a String while groupId is an int; comparing them needs a conversion such as
     * Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    private String LinkGroupId;
    private int BindType;
    private int groupId;

    public GameEntrance(String showName, int posId, String linkUrl, String icon, String linkGroupId, int bindType, int groupId) {
        ShowName = showName;
        PosId = posId;
        LinkUrl = linkUrl;
        Icon = icon;
        LinkGroupId = linkGroupId;
        BindType = bindType;
        this.groupId = groupId;
    }

    public GameEntrance() {
    }

    public String getShowName() {
        return ShowName;
    }

    public void setShowName(String showName) {
        ShowName = showName;
    }

    public int getPosId() {
        return PosId;
    }

    public void setPosId(int posId) {
        PosId = posId;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getLinkGroupId() {
        return LinkGroupId;
    }

    public void setLinkGroupId(String linkGroupId) {
        LinkGroupId = linkGroupId;
    }

    public int getBindType() {
        return BindType;
    }

    public void setBindType(int bindType) {
        BindType = bindType;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
