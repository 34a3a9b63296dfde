/*
 * Holds one sub-category as an int tid and two strings, catName and catImg, behind plain getters
 * and setters with no checks, so the strings stay null and tid 0 until set.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A sub-category of the novel categories.
 */
public class ChildCateList implements Serializable {
    private int tid;
    private String catName;
    private String catImg;

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getCatImg() {
        return catImg;
    }

    public void setCatImg(String catImg) {
        this.catImg = catImg;
    }
}
