/*
 * Holds one system message's title, body text and creation time as plain strings, plus an id that
 * SMessageDetailDao maps to the _id column; no field is checked, so any of them may be null.
 */
package com.fenvemex.hsbb.services.dao;

/**
 * The text of a system message, kept once fetched (SystemMessageFragment, SystemMessageActivity).
 */
public class SMessageDetail {
    /**
     * Null until SMessageDetailDao inserts the row and writes SQLite's new row id back through
     * setId.
     */
    private Long id;
    private String detailTitle;
    private String detailContent;
    /**
     * Kept as the text given, not a parsed time, and stored in a TEXT column.
     */
    private String detailCreateTime;

    /**
     * Leaves every field null.
     */
    public SMessageDetail() {
    }

    public SMessageDetail(Long id, String detailTitle, String detailContent, String detailCreateTime) {
        this.id = id;
        this.detailTitle = detailTitle;
        this.detailContent = detailContent;
        this.detailCreateTime = detailCreateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }

    public String getDetailContent() {
        return detailContent;
    }

    public void setDetailContent(String detailContent) {
        this.detailContent = detailContent;
    }

    public String getDetailCreateTime() {
        return detailCreateTime;
    }

    public void setDetailCreateTime(String detailCreateTime) {
        this.detailCreateTime = detailCreateTime;
    }
}
