/*
 * Describes one image of a news item. getHSNews loads the linked HSNews through the DaoSession set
 * by __setDaoSession and caches it, and setHSNews sets the object and newsId together.
 */
package com.fenvemex.infoflow.model.dao;

import java.io.Serializable;

/**
 * 新闻封面图；newsId 关联 HSNews 的 seq
 */
public class NewsImg implements Serializable {

    private String url;
    private String path;
    private Integer width;
    private Integer height;
    private Long newsId;

    /**
     * Both fields are transient, so after deserialization they are null and only newsId survives;
     * getHSNews then returns null until a session is set again.
     */
    private transient DaoSession daoSession;
    private transient HSNews hSNews;

    public NewsImg() {
    }

    public NewsImg(String url, String path, Integer width, Integer height, Long newsId) {
        this.url = url;
        this.path = path;
        this.width = width;
        this.height = height;
        this.newsId = newsId;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Long getNewsId() {
        return newsId;
    }

    public void setNewsId(Long newsId) {
        this.newsId = newsId;
    }

    /** The news of newsId, loaded through the session when it is not at hand. */
    public HSNews getHSNews() {
        // Loads only when a session and newsId exist and nothing is cached or the cached seq
        // differs; newsId 7 with a cached seq of 5 triggers load(7).
        if (daoSession != null && newsId != null && (hSNews == null || !newsId.equals(hSNews.getSeq()))) {
            hSNews = daoSession.getHSNewsDao().load(newsId);
        }
        return hSNews;
    }

    public void setHSNews(HSNews hSNews) {
        this.hSNews = hSNews;
        // Keeps newsId in step with the object; passing null clears both.
        this.newsId = hSNews == null ? null : hSNews.getSeq();
    }
}
