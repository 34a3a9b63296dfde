/*
 * Serializable model of a news item whose fields are a subset of HSNews's, with matching names and
 * types. It holds identifiers, title, source, time, thumbnail and link, album and video counts,
 * position, read flag, cover size, an operation marker, a three-picture list and an untyped extra
 * object. Values are set by a seventeen-argument constructor or by setters and read back
 * unchanged, and toString prints most of them.
 */
package com.fenvemex.hsbb.common.db.entity.infoflow;

import java.io.Serializable;
import java.util.List;

public class HSNewsCollect implements Serializable {
    /**
     * Changing it breaks deserialization of previously serialized instances.
     */
    private static final long serialVersionUID = 3119484830782756994L;
    /**
     * 文章编号（id）
     */
    private String articleCode;
    /**
     * 标题
     */
    private String title;
    /**
     * 类型
     */
    private int type;
    /**
     * 来源
     */
    private String srcName;
    /**
     * 日期
     */
    private String publishTime;
    /**
     * 缩略图
     */
    private String thumbUrl;
    /**
     * 链接地址
     */
    private String linkUrl;
    /**
     * 是否显示类型
     */
    private int showType;
    /**
     * 相册张数
     */
    private int albumSize;
    /**
     * 视频时长
     */
    private int videoLength;
    /**
     * 整个资讯在列表中的位置
     */
    private int index;
    /**
     * 文章id
     */
    private int articleId;
    /**
     * 是否被读过
     */
    private boolean isReaded;
    /**
     * js本地需要封面图长
     */
    private int width;
    /**
     * Cover height paired with the width above; as a primitive int it is 0 when never set.
     */
    private int height;
    /**
     * 视频大小
     */
    private int videoSize;

    /**
     * 运营
     */
    private Integer isOperation;

    /**
     * 三图
     */
    private List<HSNewsImg> pic3;
    /**
     * 资讯收藏总量
     */
    private Object expandObj1;

    /**
     * The first fourteen parameters match the HSNews constructor's first fourteen in order and
     * type; after isReaded it takes width, height and isOperation, with no pgcId. pic3 and
     * expandObj1 are never set here and stay null until their setters run.
     */
    public HSNewsCollect(String articleCode, String title, int type, String srcName,
            String publishTime, String thumbUrl, String linkUrl, int showType,
            int albumSize, int videoLength, int videoSize, int index, int articleId,
            boolean isReaded, int width, int height, Integer isOperation) {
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
        this.index = index;
        this.articleId = articleId;
        this.isReaded = isReaded;
        this.width = width;
        this.height = height;
        this.isOperation = isOperation;
    }

    /**
     * Leaves every reference, publishTime included, null and every number 0.
     */
    public HSNewsCollect() {
    }

    /**
     * The only getter for the read flag; unlike HSNews there is no isReaded() twin.
     */
    public boolean getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(boolean readed) {
        isReaded = readed;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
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

    /**
     * Null when the no-arg constructor was used and no setter ran, unlike HSNews, whose field
     * starts as an empty string.
     */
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

    /**
     * Returns the stored list itself, so edits made through it change this object; it is null
     * unless setPic3 was called.
     */
    public List<HSNewsImg> getPic3() {
        return pic3;
    }

    public void setPic3(List<HSNewsImg> pic3) {
        this.pic3 = pic3;
    }


    /**
     * Untyped slot, so the caller must know what was stored and cast it back.
     */
    public Object getExpandObj1() {
        return expandObj1;
    }

    public void setExpandObj1(Object expandObj1) {
        this.expandObj1 = expandObj1;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Builds the text by plain concatenation, so a null field prints as the word null, for example
     * title='null'. pic3 and expandObj1 print through their own toString, and isOperation is not
     * included.
     */
    @Override
    public String toString() {
        return "HSNewsCollect{" +
                "articleCode='" + articleCode + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", srcName='" + srcName + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", showType=" + showType +
                ", albumSize=" + albumSize +
                ", videoLength=" + videoLength +
                ", videoSize=" + videoSize +
                ", index=" + index +
                ", pic3=" + pic3 +
                ", articleId=" + articleId +
                ", isReaded=" + isReaded +
                ", expandObj1=" + expandObj1 +
                ", width=" + width +
                ", height=" + height +
                '}';
    }

    /**
     * Returns the boxed value, which is null on a default-built object, so unboxing it needs a
     * null check.
     */
    public Integer getIsOperation() {
        return isOperation;
    }

    /**
     * Assigns the field directly and accepts null.
     */
    public void setIsOperation(Integer operation) {
        isOperation = operation;
    }
}
