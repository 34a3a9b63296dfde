/*
 * Serializable, mutable element of HSPgc's articleList, holding codes, title, source, a publish
 * time kept as a String, URLs, several int attributes, a read flag, a pgcid and mark, and a list
 * of HSNewsImg under pic3. The seventeen-argument constructor fills every scalar field but not
 * pic3, which stays null until setPic3 runs. Values are stored exactly as given; nothing here
 * parses publishTime or checks the ints.
 */
package com.fenvemex.hsbb.common.db.entity.infoflow;

import java.io.Serializable;
import java.util.List;

public class HSPgcNews implements Serializable{

    /**
     * Kept fixed so serialized instances stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 6892297456424948015L;

    /**
     * Boxed Long, so null can mean no id, while articleId below is a primitive int that reads 0
     * when unset.
     */
    private Long id;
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
    private int index;
    private int articleId;
    private boolean isReaded;
    private String pgcid;
    private String mark;
    
    
    
    public String getPgcid() {
        return pgcid;
    }
    public void setPgcid(String pgcid) {
        this.pgcid = pgcid;
    }
    /**
     * Under JavaBeans naming this getter exposes a boolean property called isReaded rather than
     * readed, which matters to anything that maps this class by property name.
     */
    public boolean getIsReaded() {
        return isReaded;
    }
    public void setIsReaded(boolean isReaded) {
        this.isReaded = isReaded;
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
    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    
    private Object expandObj1;
    //图文有图
    private List<HSNewsImg> pic3;
    
    
    /**
     * Returns the stored list itself, so callers editing it change this object; it is null unless
     * setPic3 was called.
     */
    public List<HSNewsImg> getPic3() {
        return pic3;
    }
    /**
     * For Java serialization of this object to succeed, the list passed here must be a
     * serializable implementation, since the List interface itself is not Serializable.
     */
    public void setPic3(List<HSNewsImg> pic3) {
        this.pic3 = pic3;
    }
    public String getMark() {
        return mark;
    }
    public void setMark(String mark) {
        this.mark = mark;
    }
    
    
    /**
     * Six int parameters run consecutively from showType to articleId, so two swapped arguments
     * still compile and land in the wrong fields.
     */
    public HSPgcNews(Long id, String articleCode, String title, int type, String srcName,
            String publishTime, String thumbUrl, String linkUrl, int showType,
            int albumSize, int videoLength, int videoSize, int index,
            int articleId, boolean isReaded, String pgcid, String mark) {
        this.id = id;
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
        this.pgcid = pgcid;
        this.mark = mark;
    }
    
    /**
     * Leaves references null, ints at 0 and isReaded false.
     */
    public HSPgcNews() {
    }



}
