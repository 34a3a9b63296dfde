/*
 * Keeps a read article as one serializable record: the article code, an int type, the article
 * detail serialized as text in data, its share link, an int favourite flag and a long time value.
 * Nothing here parses data, so turning it back into an ArticleBean is up to the caller.
 */
package com.fenvemex.hsbb.common.db.entity.infoflow;

import java.io.Serializable;

/**
 * An article read before: its detail as JSON (an ArticleBean), its share link, the favourite mark and when it was stored.
 */
public class HSNewsDetails implements Serializable {
    private String articleCode;
    private int type;
    /**
     * Text only. ArticleBean also has shareLink and isLike fields, and nothing here keeps them in
     * step with shareLink and favorite below.
     */
    private String data;
    private String shareLink;
    private int favorite;
    private long updateTime;

    public HSNewsDetails(String articleCode, int type, String data, String shareLink, int favorite, long updateTime) {
        this.articleCode = articleCode;
        this.type = type;
        this.data = data;
        this.shareLink = shareLink;
        this.favorite = favorite;
        this.updateTime = updateTime;
    }

    /**
     * Leaves the strings null and type, favorite and updateTime at 0.
     */
    public HSNewsDetails() {
    }

    public String getArticleCode() {
        return articleCode;
    }

    public void setArticleCode(String articleCode) {
        this.articleCode = articleCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
