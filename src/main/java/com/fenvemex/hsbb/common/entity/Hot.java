/*
 * Holds one book entry as twelve mutable fields behind plain getters and setters, with no checks
 * or derived values. Three fields act as flags of different kinds: isUpdate and select are
 * booleans, while isRce is an int.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A book of a recommendation group or of the shelf.
 */
public class Hot implements Serializable {
    private String bid;
    private String title;
    private String catName;
    private String img;
    private String summary;
    private String url;
    /**
     * number and pay are plain ints that start at 0; no range or meaning is enforced here.
     */
    private int number;
    private int pay;
    /**
     * A boolean read through getIsUpdate rather than an is-prefixed getter, unlike select, which
     * uses isSelect.
     */
    private boolean isUpdate;
    /**
     * Despite its prefix this is an int, not a boolean, so callers compare it with a number.
     */
    private int isRce;
    /**
     * Kept as a string with no numeric form or format check, so any arithmetic needs parsing by
     * the caller.
     */
    private String readPercent;
    private boolean select;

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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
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

    public boolean getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public int getIsRce() {
        return isRce;
    }

    public void setIsRce(int isRce) {
        this.isRce = isRce;
    }

    public String getReadPercent() {
        return readPercent;
    }

    public void setReadPercent(String readPercent) {
        this.readPercent = readPercent;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
