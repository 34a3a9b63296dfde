/*
 * Holds one search entry as the strings keyword, bid and catName plus the int pay, all set and
 * read through plain accessors without checks; bid, catName and pay match Hot's fields in name and
 * type.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A hot search word of the novel search.
 */
public class HotSearchBean implements Serializable {
    private String keyword;
    private String bid;
    private String catName;
    private int pay;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }
}
