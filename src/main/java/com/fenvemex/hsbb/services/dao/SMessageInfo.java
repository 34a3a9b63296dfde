/*
 * Holds one system message's id, title and creation time as plain fields, which SMessageInfoDao
 * maps to three columns.
 */
package com.fenvemex.hsbb.services.dao;

/**
 * A system message of the old message center, as the list shows it (SystemMessageFragment, SystemMessageActivity).
 */
public class SMessageInfo {
    /**
     * Null until the row is inserted; SMessageInfoDao then sets it to the new row id.
     */
    private Long id;
    private String infoTitle;
    /**
     * Plain text stored as given, not a parsed time.
     */
    private String infoCreateTime;

    public SMessageInfo() {
    }

    public SMessageInfo(Long id, String infoTitle, String infoCreateTime) {
        this.id = id;
        this.infoTitle = infoTitle;
        this.infoCreateTime = infoCreateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getInfoCreateTime() {
        return infoCreateTime;
    }

    public void setInfoCreateTime(String infoCreateTime) {
        this.infoCreateTime = infoCreateTime;
    }
}
