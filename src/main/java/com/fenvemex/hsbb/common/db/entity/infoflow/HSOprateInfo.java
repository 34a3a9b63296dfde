/*
 * Mutable holder for a title, a source name, thumbnail, link and video URLs, and five int
 * attributes, filled either through the ten-argument constructor or field by field through
 * setters. Unlike HSNewsImg and HSPgcNews it is not Serializable.
 */
package com.fenvemex.hsbb.common.db.entity.infoflow;

public class HSOprateInfo {
    private String title;
    private String srcName;
    private String thumbUrl;
    private String linkUrl;
    /**
     * type and showType are raw ints with no range check here, so any value a caller sets is
     * stored as is.
     */
    private int type;
    private int showType;
    private int videoLength;
    private int videoSize;
    private int operateTimeId;
    private String videoUrl;

    /**
     * Arguments map one to one onto the fields in declaration order; the five int parameters sit
     * side by side, so swapping two of them still compiles and silently stores values in the wrong
     * fields.
     */
    public HSOprateInfo(String title, String srcName, java.lang.String thumbUrl, java.lang.String linkUrl, int type, int showType, int videoLength, int videoSize, int operateTimeId, String videoUrl) {
        this.title = title;
        this.srcName = srcName;
        this.thumbUrl = thumbUrl;
        this.linkUrl = linkUrl;
        this.type = type;
        this.showType = showType;
        this.videoLength = videoLength;
        this.videoSize = videoSize;
        this.operateTimeId = operateTimeId;
        this.videoUrl = videoUrl;
    }

    /**
     * Leaves every String null and every int at 0, so a caller reading a field before its setter
     * has run sees those defaults.
     */
    public HSOprateInfo() {
    	
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSrcName() {
        return srcName;
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
    }

    public int getOperateTimeId() {
        return operateTimeId;
    }

    public void setOperateTimeId(int operateTimeId) {
        this.operateTimeId = operateTimeId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
