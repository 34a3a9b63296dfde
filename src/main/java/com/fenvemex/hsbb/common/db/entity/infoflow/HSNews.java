/*
 * Serializable model of one news feed item. It holds article identifiers, title, source and time,
 * thumbnail and link, album and video counts, cover size, several tracking URL strings, ad and
 * operation markers, a three-picture list and third-party fields. Values come in through a
 * thirty-one-argument constructor or through setters and are read back unchanged, with nothing
 * computed. Several fields have two accessor pairs that differ in capitalisation, and both pairs
 * read and write the same field, so a value set through one name is visible through the other.
 */
package com.fenvemex.hsbb.common.db.entity.infoflow;

import java.io.Serializable;
import java.util.List;

public class HSNews implements Serializable {
    /**
     * Changing this breaks deserialization of news items serialized with the current value.
     */
    private static final long serialVersionUID = -8384588407282817104L;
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
    private String publishTime="";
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
     * 状态
     */
    private int sourceType = 0;
    /**
     * 文章id
     */
    private int articleId;
    /**
     * 是否被读过
     */
    private boolean isReaded;
    /**
     * pgcId
     */
    private long pgcId;
    /**
     * js本地需要封面图长
     */
    private int width;
    /**
     * js本地需要封面图高
     */
    private int height;
    /**
     * 视频大小
     */
    private int videoSize;
    /**
     * 引流页面标识
     */
    private String channel;
    /**
     * 引流闪屏
     */
    private String bMark;
    /**
     * 引流常驻
     */
    private String bMarkC;
    /**
     * 引流下载地址 0
     */
    private String dUrl;
    /**
     * 引流文案 0
     */
    private String dDesc;
    /**
     * 宏
     */
    private String showImpUrl;
    /**
     * 宏
     */
    private String showAdUrls;
    /**
     * 宏
     */
    private String clickAdUrls;
    /**
     * 运营
     */
    private Integer isOperation;
    /**
     * 平台类型
     */
    private String aid;
    /**
     * 广告类型
     */
    private String itemType;
    /**
     * 是否为大咖
     */
    private int isHot;
    /**
     * 视频播放地址
     */
    private String videoUrl;
    /**
     * 三图
     */
    private List<HSNewsImg> pic3;
    /**
     * 资讯收藏总量
     */
    private Object expandObj1;
    /**
     * 资讯是否置顶
     */
    private int isAlwaysTop;
    /**
     * 第三方token
     */
    private String thirdToken;
    /**
     * 第三方栏目id
     */
    private Long thirdChannelId;
    /**
     * 融合识别id
     */
    private String recoid;


    /**
     * Assigns its thirty-one arguments by position, and the order differs from the field order:
     * videoSize comes right after videoLength and before index, and sourceType comes after
     * clickAdUrls. Because many ints sit side by side, a misplaced argument still compiles. It
     * never sets pic3, expandObj1, isAlwaysTop, thirdToken, thirdChannelId or recoid, which stay
     * null or 0 until their setters run, and a null publishTime passed here replaces the
     * empty-string default.
     */
    public HSNews(String articleCode, String title, int type, String srcName,
            String publishTime, String thumbUrl, String linkUrl, int showType,
            int albumSize, int videoLength, int videoSize, int index, int articleId,
            boolean isReaded, long pgcId, int width, int height, String channel,
            String bMark, String bMarkC, String dUrl, String dDesc,
            String showImpUrl, String showAdUrls, String clickAdUrls, int sourceType,
            Integer isOperation, String aid, String itemType, int isHot,
            String videoUrl) {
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
        this.pgcId = pgcId;
        this.width = width;
        this.height = height;
        this.channel = channel;
        this.bMark = bMark;
        this.bMarkC = bMarkC;
        this.dUrl = dUrl;
        this.dDesc = dDesc;
        this.showImpUrl = showImpUrl;
        this.showAdUrls = showAdUrls;
        this.clickAdUrls = clickAdUrls;
        this.sourceType = sourceType;
        this.isOperation = isOperation;
        this.aid = aid;
        this.itemType = itemType;
        this.isHot = isHot;
        this.videoUrl = videoUrl;
    }

    /**
     * Leaves publishTime as the empty string from its initializer and sourceType at 0; all other
     * references stay null and all other numbers 0.
     */
    public HSNews() {
    }

    public String getArticleCode() {
        return articleCode;
    }

    public void setArticleCode(String articleCode) {
        this.articleCode = articleCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSrcName() {
        return srcName;
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }

    /**
     * On an object built by the no-arg constructor with no setter call this returns an empty
     * string rather than null, but it returns null if null was passed to the constructor or
     * setter.
     */
    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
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

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getAlbumSize() {
        return albumSize;
    }

    public void setAlbumSize(int albumSize) {
        this.albumSize = albumSize;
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

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    /**
     * Reads the same field as isReaded(), so the two getters always agree.
     */
    public boolean getIsReaded() {
        return isReaded;
    }

    /**
     * Has the same effect as setReaded; either one updates the single isReaded field.
     */
    public void setIsReaded(boolean isReaded) {
        this.isReaded = isReaded;
    }

    /**
     * Primitive long, so it reads 0 rather than null when never set.
     */
    public long getPgcId() {
        return pgcId;
    }

    public void setPgcId(long pgcId) {
        this.pgcId = pgcId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * getBMark and getbMark both return the field bMark, and the B/b pairs for bMarkC, dUrl and
     * dDesc likewise share one field each, so mixing the names reads and writes the same value.
     */
    public String getBMark() {
        return bMark;
    }

    public void setBMark(String bMark) {
        this.bMark = bMark;
    }

    public String getBMarkC() {
        return bMarkC;
    }

    public void setBMarkC(String bMarkC) {
        this.bMarkC = bMarkC;
    }

    public String getDUrl() {
        return dUrl;
    }

    public void setDUrl(String dUrl) {
        this.dUrl = dUrl;
    }

    public String getDDesc() {
        return dDesc;
    }

    public void setDDesc(String dDesc) {
        this.dDesc = dDesc;
    }

    public String getShowImpUrl() {
        return showImpUrl;
    }

    public void setShowImpUrl(String showImpUrl) {
        this.showImpUrl = showImpUrl;
    }

    public String getShowAdUrls() {
        return showAdUrls;
    }

    public void setShowAdUrls(String showAdUrls) {
        this.showAdUrls = showAdUrls;
    }

    public String getClickAdUrls() {
        return clickAdUrls;
    }

    public void setClickAdUrls(String clickAdUrls) {
        this.clickAdUrls = clickAdUrls;
    }

    /**
     * Starts at 0 from its explicit initializer, which equals the Java default, and the full
     * constructor overwrites it with its twenty-sixth argument.
     */
    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * May return null, since isOperation is an Integer that the no-arg constructor leaves unset;
     * unboxing it needs a null check.
     */
    public Integer getIsOperation() {
        return isOperation;
    }

    public void setIsOperation(Integer isOperation) {
        this.isOperation = isOperation;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    /**
     * Primitive int flag, unlike the Integer isOperation, so it reads 0 when never set.
     */
    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Returns the stored list itself, not a copy; it stays null unless setPic3 is called, because
     * no constructor sets it.
     */
    public List<HSNewsImg> getPic3() {
        return pic3;
    }

    public void setPic3(List<HSNewsImg> pic3) {
        this.pic3 = pic3;
    }

    /**
     * Second getter for isReaded, in the boolean is-prefix form, and it returns the same value as
     * getIsReaded.
     */
    public boolean isReaded() {
        return isReaded;
    }

    /**
     * Writes the same field as setIsReaded.
     */
    public void setReaded(boolean readed) {
        isReaded = readed;
    }


    /**
     * Typed as Object, so the caller must know the stored type and cast it back; nothing here
     * constrains what is stored.
     */
    public Object getExpandObj1() {
        return expandObj1;
    }

    public void setExpandObj1(Object expandObj1) {
        this.expandObj1 = expandObj1;
    }

    /**
     * The constructor does not set this, so it reads 0 unless setIsAlwaysTop was called.
     */
    public int getIsAlwaysTop() {
        return isAlwaysTop;
    }

    public void setIsAlwaysTop(int isAlwaysTop) {
        this.isAlwaysTop = isAlwaysTop;
    }

    public String getbMark() {
        return bMark;
    }

    public void setbMark(String bMark) {
        this.bMark = bMark;
    }

    public String getbMarkC() {
        return bMarkC;
    }

    public void setbMarkC(String bMarkC) {
        this.bMarkC = bMarkC;
    }

    public String getdUrl() {
        return dUrl;
    }

    public void setdUrl(String dUrl) {
        this.dUrl = dUrl;
    }

    public String getdDesc() {
        return dDesc;
    }

    public void setdDesc(String dDesc) {
        this.dDesc = dDesc;
    }

    public String getThirdToken() {
        return thirdToken;
    }

    public void setThirdToken(String thirdToken) {
        this.thirdToken = thirdToken;
    }

    /**
     * Boxed Long, so it is null until set, and unboxing it to long without a check throws
     * NullPointerException.
     */
    public Long getThirdChannelId() {
        return thirdChannelId;
    }

    public void setThirdChannelId(Long thirdChannelId) {
        this.thirdChannelId = thirdChannelId;
    }

    /**
     * Only the setter fills this; both constructors leave it null.
     */
    public String getRecoid() {
        return recoid;
    }

    public void setRecoid(String recoid) {
        this.recoid = recoid;
    }

    /**
     * Static accessor for the serialization constant; it returns the fixed value declared above
     * and needs no instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

}
