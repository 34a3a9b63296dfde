/*
 * Category node with a name, an integer id and an image, plus a list of ChildCateList entries for
 * the next level down.
 */
package com.fenvemex.hsbb.common.entity;

import java.util.List;

/**
 * 分类
 */
public class Category {

    /**
     * 分类名称
     */
    private String catName;
    /**
     * 分类标识
     */
    private int tid;

    /**
     * 图片
     */
    private String catImg;

    /**
     * 下级列表
     */
    private List<ChildCateList> childCateList;

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    /**
     * tid is a primitive int, so an unset id reads as 0.
     */
    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getCatImg() {
        return catImg;
    }

    public void setCatImg(String catImg) {
        this.catImg = catImg;
    }

    /**
     * Returns the stored list reference, null until set, without making a copy.
     */
    public List<ChildCateList> getChildCateList() {
        return childCateList;
    }

    public void setChildCateList(List<ChildCateList> childCateList) {
        this.childCateList = childCateList;
    }
}
