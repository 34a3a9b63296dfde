/*
 * Stores one album picture's address and remark together with an article code, as a serializable
 * holder without logic.
 */
package com.fenvemex.hsbb.common.db.entity.infoflow;

import java.io.Serializable;

/**
 * A picture of a news album kept in the database.
 */
public class HSNewAlbum implements Serializable {
    /**
     * Boxed Long, so null is possible; the no-argument constructor leaves it and all three text
     * fields null.
     */
    private Long id;
    /**
     * Nothing here ties this code to a stored article. Any match with HSNewsDetails or ArticleBean
     * by the same code is left to the callers.
     */
    private String articleCode;
    private String url;
    private String remark;

    public HSNewAlbum(Long id, String articleCode, String url, String remark) {
        this.id = id;
        this.articleCode = articleCode;
        this.url = url;
        this.remark = remark;
    }

    public HSNewAlbum() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getArticleCode() {
        return articleCode;
    }

    public void setArticleCode(String articleCode) {
        this.articleCode = articleCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
