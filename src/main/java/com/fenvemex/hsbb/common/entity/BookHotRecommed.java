/*
 * Holds the short form of a book: bid, title, picture, summary, pay and isUpdate. These are the
 * same fields as in Book, but without counters or chapters.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A recommended book on a book's detail page.
 */
public class BookHotRecommed implements Serializable {
    private String bid;
    private String title;
    private String img;
    private String summary;
    private int pay;
    /**
     * Uses the same getIsUpdate naming as Book, so both classes expose a property named isUpdate
     * and can be filled from the same field names.
     */
    private boolean isUpdate;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public boolean getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }
}
