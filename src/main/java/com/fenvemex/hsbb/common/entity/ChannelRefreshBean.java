/*
 * Carries the paging state for refreshing a channel feed: two keys, a page number, an index, a
 * reco id, a time value, and a third-party token and channel id. The single constructor sets every
 * field, and the setters let callers update the state between requests.
 */
package com.fenvemex.hsbb.common.entity;

/**
 * 功   能：封装刷新参数的实体
 */

public class ChannelRefreshBean {
    /**
     * These initializers run before the body of the only constructor, which assigns all eight
     * fields, so a null or 0 argument replaces the empty-string, 1 and 0 defaults.
     */
    private String newkey = "";
    private String endkey = "";
    private int pageNum = 1;
    private int index = 0;
    private String recoid = "";
    private long ftime;

    private String thirdToken;
    /**
     * Boxed Long, so it can be null when no third-party channel applies, unlike the primitive
     * ftime.
     */
    private Long thirdChannelId;

    /**
     * newkey and endkey are adjacent Strings, so passing them in swapped order still compiles but
     * stores them reversed.
     */
    public ChannelRefreshBean(String newkey, String endkey, int pageNum, int index, String recoid, long ftime, String thirdToken, Long thirdChannelId) {
        this.newkey = newkey;
        this.endkey = endkey;
        this.pageNum = pageNum;
        this.index = index;
        this.recoid = recoid;
        this.ftime = ftime;
        this.thirdToken = thirdToken;
        this.thirdChannelId = thirdChannelId;
    }

    public String getNewkey() {
        return newkey;
    }

    public void setNewkey(String newkey) {
        this.newkey = newkey;
    }

    public String getEndkey() {
        return endkey;
    }

    public void setEndkey(String endkey) {
        this.endkey = endkey;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getRecoid() {
        return recoid;
    }

    public void setRecoid(String recoid) {
        this.recoid = recoid;
    }

    public long getFtime() {
        return ftime;
    }

    public void setFtime(long ftime) {
        this.ftime = ftime;
    }

    public String getThirdToken() {
        return thirdToken;
    }

    public void setThirdToken(String thirdToken) {
        this.thirdToken = thirdToken;
    }

    public Long getThirdChannelId() {
        return thirdChannelId;
    }

    public void setThirdChannelId(Long thirdChannelId) {
        this.thirdChannelId = thirdChannelId;
    }
}
