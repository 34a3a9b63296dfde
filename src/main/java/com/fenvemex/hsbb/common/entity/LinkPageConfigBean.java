/*
 * Collects the configuration for the link page: a LinkNaming title entry, a font colour, the page
 * id, three animation titles, three monitor URLs, and many URLs for backgrounds, animations and
 * the pages shown while linking, on success, on failure, when crowded, for speed tests and for
 * searching. It also carries a list of OperateAdBean entries. Every field has a getter and setter
 * that store and return it unchanged with no validation, so a field the data does not supply stays
 * null.
 */
package com.fenvemex.hsbb.common.entity;

import java.util.List;

/**
 * 链接页面的配置数据
 */
public class LinkPageConfigBean {
    /**
     * 标题名
     */
    private LinkNaming linkNaming;
    /**
     * 字体颜色（色值，如 #000000）
     */
    private String fontColor;
    /**
     * 链接页面id
     */
    private String linkPageId;
    /**
     * 配置动画标题1
     */
    private String title1;
    /**
     * 配置动画标题2
     */
    private String title2;
    /**
     * 配置动画标题3
     */
    private String title3;
    /**
     * These monitor URLs belong to the page config itself and are separate from the three monitor
     * URLs inside linkNaming; setting one set does not touch the other.
     */
    private String monitorUrl;
    private String monitorUrl1;
    private String monitorUrl2;

    /**
     * 外链地址
     */
    private String linkOuterUrl;
    /**
     * 缩小背景地址
     */
    private String backUrl;
    /**
     * Stored and returned unchanged like backUrl; the two are independent, so either can be set
     * without the other.
     */
    private String backLargeUrl;
    /**
     * 链接动画gif地址
     */
    private String linkAnimatUrl1;
    /**
     * 链接动画gif地址
     */
    private String linkAnimatUrl2;
    /**
     * 链接成功背景
     */
    private String linkSuccessUrl;
    /**
     * 链接失败
     */
    private String linkFailUrl;
    /**
     * 链接中
     */
    private String linkingUrl;
    /**
     * 其他城市热点的页面
     */
    private String linkOtherUrl;
    /**
     * 拥挤页面的链接
     */
    private String crowding;
    /**
     * 测试网速的页面
     */
    private String testSpeedUrl;
    /**
     * 搜索无Wi-Fi页面的链接
     */
    private String searchLineUrl;

    /**
     * Null until set; getOperateAdList returns the stored list itself, so changes a caller makes
     * to it show up in this config.
     */
    private List<OperateAdBean> operateAdList;

    /**
     * 退回信号弱的重新点击网页的链接
     */
    private String backLinkUrl;
    /**
     * 连接成功的页面
     */
    private String linkSuccessBackUrl;


    public List<OperateAdBean> getOperateAdList() {
        return operateAdList;
    }

    public void setOperateAdList(List<OperateAdBean> operateAdList) {
        this.operateAdList = operateAdList;
    }

    /**
     * Returns the nested LinkNaming object itself, whose own fontColor can differ from this
     * config's fontColor.
     */
    public LinkNaming getLinkNaming() {
        return linkNaming;
    }

    public void setLinkNaming(LinkNaming linkNaming) {
        this.linkNaming = linkNaming;
    }

    /**
     * This is the config-level colour; the field comment gives the expected form, a hex value such
     * as #000000, but nothing here checks it.
     */
    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public String getBackLargeUrl() {
        return backLargeUrl;
    }

    public void setBackLargeUrl(String backLargeUrl) {
        this.backLargeUrl = backLargeUrl;
    }

    public String getLinkOuterUrl() {
        return linkOuterUrl;
    }

    public void setLinkOuterUrl(String linkOuterUrl) {
        this.linkOuterUrl = linkOuterUrl;
    }

    /**
     * linkAnimatUrl1 and linkAnimatUrl2 are separate fields with separate accessors; the second
     * pair sits further down, near title3.
     */
    public String getLinkAnimatUrl1() {
        return linkAnimatUrl1;
    }

    public void setLinkAnimatUrl1(String linkAnimatUrl1) {
        this.linkAnimatUrl1 = linkAnimatUrl1;
    }

    public String getLinkSuccessUrl() {
        return linkSuccessUrl;
    }

    public void setLinkSuccessUrl(String linkSuccessUrl) {
        this.linkSuccessUrl = linkSuccessUrl;
    }

    public String getLinkFailUrl() {
        return linkFailUrl;
    }

    public void setLinkFailUrl(String linkFailUrl) {
        this.linkFailUrl = linkFailUrl;
    }


    public String getLinkOtherUrl() {
        return linkOtherUrl;
    }

    public void setLinkOtherUrl(String linkOtherUrl) {
        this.linkOtherUrl = linkOtherUrl;
    }

    public String getTestSpeedUrl() {
        return testSpeedUrl;
    }

    public void setTestSpeedUrl(String testSpeedUrl) {
        this.testSpeedUrl = testSpeedUrl;
    }

    public String getSearchLineUrl() {
        return searchLineUrl;
    }

    public void setSearchLineUrl(String searchLineUrl) {
        this.searchLineUrl = searchLineUrl;
    }

    /**
     * The three titles are independent strings; none falls back to another when null.
     */
    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getTitle3() {
        return title3;
    }

    public void setTitle3(String title3) {
        this.title3 = title3;
    }

    public String getLinkAnimatUrl2() {
        return linkAnimatUrl2;
    }

    public void setLinkAnimatUrl2(String linkAnimatUrl2) {
        this.linkAnimatUrl2 = linkAnimatUrl2;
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

    public String getLinkPageId() {
        return linkPageId;
    }

    public void setLinkPageId(String linkPageId) {
        this.linkPageId = linkPageId;
    }

    /**
     * linkingUrl, crowding, backLinkUrl and linkSuccessBackUrl follow the same store-and-return
     * pattern as the other URL fields and are null until set.
     */
    public String getLinkingUrl() {
        return linkingUrl;
    }

    public void setLinkingUrl(String linkingUrl) {
        this.linkingUrl = linkingUrl;
    }

    public String getCrowding() {
        return crowding;
    }

    public void setCrowding(String crowding) {
        this.crowding = crowding;
    }

    public String getBackLinkUrl() {
        return backLinkUrl;
    }

    public void setBackLinkUrl(String backLinkUrl) {
        this.backLinkUrl = backLinkUrl;
    }

    public String getLinkSuccessBackUrl() {
        return linkSuccessBackUrl;
    }

    public void setLinkSuccessBackUrl(String linkSuccessBackUrl) {
        this.linkSuccessBackUrl = linkSuccessBackUrl;
    }
}
