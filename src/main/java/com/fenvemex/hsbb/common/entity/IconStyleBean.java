/*
 * Holds icon, selected-icon and text strings for six tabs, plus three standalone icons and three
 * tip settings, each with a getter and setter. Every string field starts as an empty string rather
 * than null, so a getter returns "" until a setter runs. A setter given null does store null.
 * tipsDisappearType is the only int and starts at 0.
 */
package com.fenvemex.hsbb.common.entity;

public class IconStyleBean {

    /**
     * speedIcon : "xxxx"
     * diagnoseIcon : "xxx"
     * flowIcon : "xxx"
     * wifiTabIcon : "xxx"
     * wifiTabIconSelect : "xxx"
     * newsTabIcon : "xxx"
     * newsTabIconSelect : "xxx"
     * metroTabIcon : "xxx"
     * metroTabIconSelect : "xxx"
     * userTabIcon : "xxx"
     * userTabIconSelect : "xxx"
     * tipsContent : "文案"
     * tipsPosition : "left"
     * tipsDisappearType : 1
     */

    private String speedIcon = "";
    private String diagnoseIcon = "";
    private String flowIcon = "";
    /**
     * Each tab gets a triple in this order: unselected icon, selected icon, then text.
     */
    private String wifiTabIcon = "";
    private String wifiTabIconSelect = "";
    private String wifiTabText = "";

    private String newsTabIcon = "";
    private String newsTabIconSelect = "";
    private String newsTabText = "";

    private String metroTabIcon = "";
    private String metroTabIconSelect = "";
    private String metroTabText = "";

    private String userTabIcon = "";
    private String userTabIconSelect = "";
    private String userTabText = "";

    /**
     * The chat and coupon tabs follow the same triple layout as the four tabs above.
     */
    private String chatTabIcon = "";
    private String chatTabIconSelect = "";
    private String chatTabText = "";

    private String couponTabIcon = "";
    private String couponTabIconSelect = "";
    private String couponTabText = "";

    /**
     * Tip settings: the content and position strings default to "" and the disappear type int to
     * 0.
     */
    private String tipsContent = "";
    private String tipsPosition = "";
    /**
     * An int with no constants here to name its values; nothing in this class checks its range.
     */
    private int tipsDisappearType;

    /**
     * A plain getter that returns the field as stored, "" by default. The other getters in this
     * class work the same way.
     */
    public String getSpeedIcon() {
        return speedIcon;
    }

    /**
     * Setters do no trimming or validation, so null or any string is kept as given.
     */
    public void setSpeedIcon(String speedIcon) {
        this.speedIcon = speedIcon;
    }

    public String getDiagnoseIcon() {
        return diagnoseIcon;
    }

    public void setDiagnoseIcon(String diagnoseIcon) {
        this.diagnoseIcon = diagnoseIcon;
    }

    public String getFlowIcon() {
        return flowIcon;
    }

    public void setFlowIcon(String flowIcon) {
        this.flowIcon = flowIcon;
    }

    public String getWifiTabIcon() {
        return wifiTabIcon;
    }

    public void setWifiTabIcon(String wifiTabIcon) {
        this.wifiTabIcon = wifiTabIcon;
    }

    public String getWifiTabIconSelect() {
        return wifiTabIconSelect;
    }

    public void setWifiTabIconSelect(String wifiTabIconSelect) {
        this.wifiTabIconSelect = wifiTabIconSelect;
    }

    public String getNewsTabIcon() {
        return newsTabIcon;
    }

    public void setNewsTabIcon(String newsTabIcon) {
        this.newsTabIcon = newsTabIcon;
    }

    public String getNewsTabIconSelect() {
        return newsTabIconSelect;
    }

    public void setNewsTabIconSelect(String newsTabIconSelect) {
        this.newsTabIconSelect = newsTabIconSelect;
    }

    public String getMetroTabIcon() {
        return metroTabIcon;
    }

    public void setMetroTabIcon(String metroTabIcon) {
        this.metroTabIcon = metroTabIcon;
    }

    public String getMetroTabIconSelect() {
        return metroTabIconSelect;
    }

    public void setMetroTabIconSelect(String metroTabIconSelect) {
        this.metroTabIconSelect = metroTabIconSelect;
    }

    public String getUserTabIcon() {
        return userTabIcon;
    }

    public void setUserTabIcon(String userTabIcon) {
        this.userTabIcon = userTabIcon;
    }

    public String getUserTabIconSelect() {
        return userTabIconSelect;
    }

    public void setUserTabIconSelect(String userTabIconSelect) {
        this.userTabIconSelect = userTabIconSelect;
    }

    public String getTipsContent() {
        return tipsContent;
    }

    public void setTipsContent(String tipsContent) {
        this.tipsContent = tipsContent;
    }

    public String getTipsPosition() {
        return tipsPosition;
    }

    /**
     * Stores whatever string is given; nothing restricts position to a set of values like the
     * "left" shown in the sample.
     */
    public void setTipsPosition(String tipsPosition) {
        this.tipsPosition = tipsPosition;
    }

    public int getTipsDisappearType() {
        return tipsDisappearType;
    }

    public void setTipsDisappearType(int tipsDisappearType) {
        this.tipsDisappearType = tipsDisappearType;
    }

    /**
     * The coupon tab accessors start here, after the tips accessors, though the fields sit between
     * chat and tips.
     */
    public String getCouponTabIcon() {
        return couponTabIcon;
    }

    public void setCouponTabIcon(String couponTabIcon) {
        this.couponTabIcon = couponTabIcon;
    }

    public String getCouponTabIconSelect() {
        return couponTabIconSelect;
    }

    public void setCouponTabIconSelect(String couponTabIconSelect) {
        this.couponTabIconSelect = couponTabIconSelect;
    }

    /**
     * Text accessors for the wifi, news, metro and user tabs are grouped here, away from their
     * icon accessors.
     */
    public String getWifiTabText() {
        return wifiTabText;
    }

    public void setWifiTabText(String wifiTabText) {
        this.wifiTabText = wifiTabText;
    }

    public String getNewsTabText() {
        return newsTabText;
    }

    public void setNewsTabText(String newsTabText) {
        this.newsTabText = newsTabText;
    }

    public String getMetroTabText() {
        return metroTabText;
    }

    public void setMetroTabText(String metroTabText) {
        this.metroTabText = metroTabText;
    }

    public String getUserTabText() {
        return userTabText;
    }

    public void setUserTabText(String userTabText) {
        this.userTabText = userTabText;
    }

    /**
     * The chat tab accessors follow; like the rest, they return "" until set.
     */
    public String getChatTabIcon() {
        return chatTabIcon;
    }

    public void setChatTabIcon(String chatTabIcon) {
        this.chatTabIcon = chatTabIcon;
    }

    public String getChatTabIconSelect() {
        return chatTabIconSelect;
    }

    public void setChatTabIconSelect(String chatTabIconSelect) {
        this.chatTabIconSelect = chatTabIconSelect;
    }

    public String getChatTabText() {
        return chatTabText;
    }

    public void setChatTabText(String chatTabText) {
        this.chatTabText = chatTabText;
    }

    /**
     * The last accessor pair, completing the coupon tab triple; the field starts as "".
     */
    public String getCouponTabText() {
        return couponTabText;
    }

    public void setCouponTabText(String couponTabText) {
        this.couponTabText = couponTabText;
    }
}
