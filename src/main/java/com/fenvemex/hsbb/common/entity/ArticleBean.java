/*
 * Carries an article's code, title, content, share link, like values and album pictures. Its only
 * logic is isEmpty, which looks at content alone.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A news article's detail, kept as JSON in HSNewsDetails; isLike and isZan are the reader's favourite and like marks.
 */
public class ArticleBean implements Serializable {
    private String articleCode;
    private String title;
    private String content;
    private String shareLink;
    /**
     * Kept as an int rather than a boolean, and this class does not say which values count as set.
     */
    private int isLike;
    private int isZan;
    private int zan;
    /**
     * Stored and returned as the same list object, so changes a caller makes through the getter
     * show up in this bean.
     */
    private ArrayList<AlbumBean> albumList;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsZan() {
        return isZan;
    }

    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    public int getZan() {
        return zan;
    }

    public void setZan(int zan) {
        this.zan = zan;
    }

    public ArrayList<AlbumBean> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(ArrayList<AlbumBean> albumList) {
        this.albumList = albumList;
    }

    /**
     * True when the article has no content to show yet.
     */
    public boolean isEmpty() {
        // Null and "" both give true. A content of one space has length 1 and gives false, so
        // whitespace-only text counts as present. The title and album list play no part.
        return content == null || content.length() == 0;
    }
}
