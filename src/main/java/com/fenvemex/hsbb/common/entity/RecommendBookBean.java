/*
 * Describes one recommended book as a plain mutable Serializable bean, with text fields for id,
 * title, category, image and address, and three ints. Setters store values and getters return them
 * unchanged, so unset text reads null and unset ints read 0.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A book recommended on the shelf.
 */
public class RecommendBookBean implements Serializable {
    private String bid;
    private String title;
    private String catName;
    private String img;
    private String url;
    /**
     * number, pay and type are plain ints with no range checked, and this class gives them no
     * meaning.
     */
    private int number;
    private int pay;
    private int type;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
