/*
 * Holds one list entry as four strings (bid, title, catName, img) and an int pay behind plain
 * accessors with no checks. Its fields match a subset of Hot's by name and type, yet the classes
 * share no supertype, so converting between them means copying field by field.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A book of the limited-free list.
 */
public class LimitedBean implements Serializable {
    private String bid;
    private String title;
    private String catName;
    private String img;
    private int pay;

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

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }
}
