/*
 * Mutable holder with most of HSPgcNews's fields plus a channel key, an untyped expandObj1 slot
 * and a pic3 list of HSNewsImg. It is not Serializable and has no id, isReaded, pgcid or mark,
 * unlike HSPgcNews. The fourteen-argument constructor fills the scalar fields only, leaving
 * expandObj1 and pic3 null.
 */
package com.fenvemex.hsbb.common.db.entity.infoflow;

import java.util.List;

public class HSVideo{
    private String articleCode;
    private String title;
    private int type;
    private String srcName;
    private String publishTime;
    private String thumbUrl;
    private String linkUrl;
    private int showType;
    private int albumSize;
    private int videoLength;
    private int videoSize;
    /**
     * Primitive, so an unset articleId reads 0 rather than null.
     */
    private int articleId;
    private String channelKey;
    private int index;


    /**
     * expandObj1 is typed Object, so readers must cast the result to whatever the writer stored; a
     * mismatched cast fails with ClassCastException at the caller.
     */
    public Object getExpandObj1() {
        return expandObj1;
    }

    public void setExpandObj1(Object expandObj1) {
        this.expandObj1 = expandObj1;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public int getAlbumSize() {
        return albumSize;
    }

    public void setAlbumSize(int albumSize) {
        this.albumSize = albumSize;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getSrcName() {
        return srcName;
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArticleCode() {
        return articleCode;
    }

    public void setArticleCode(String articleCode) {
        this.articleCode = articleCode;
    }

    public String getChannelKey() {
        return channelKey;
    }
    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }
    
    
    /**
     * index is a plain int with no range check; the no-argument constructor leaves it at 0.
     */
    public int getIndex() {
        return index;
    }
    public void setIndex(int index) {
        this.index = index;
    }


    /**
     * Reachable only through getExpandObj1 and setExpandObj1 above; no constructor sets it.
     */
    private Object expandObj1;
    private List<HSNewsImg> pic3;


    /**
     * Parameters follow field declaration order; five int parameters from showType to articleId
     * sit together, so a swap still compiles and stores values in the wrong fields.
     */
    public HSVideo(String articleCode, String title, int type,
            String srcName, String publishTime, String thumbUrl, String linkUrl,
            int showType, int albumSize, int videoLength, int videoSize,
            int articleId, String channelKey, int index) {
        this.articleCode = articleCode;
        this.title = title;
        this.type = type;
        this.srcName = srcName;
        this.publishTime = publishTime;
        this.thumbUrl = thumbUrl;
        this.linkUrl = linkUrl;
        this.showType = showType;
        this.albumSize = albumSize;
        this.videoLength = videoLength;
        this.videoSize = videoSize;
        this.articleId = articleId;
        this.channelKey = channelKey;
        this.index = index;
    }

    /**
     * Leaves every reference, including expandObj1, null and every int at 0.
     */
    public HSVideo() {
    }

    
}
