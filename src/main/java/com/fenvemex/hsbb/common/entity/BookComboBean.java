/*
 * Serializable package option made of a day count, a commodity key, a current and an original
 * price, a name and an attached BookActivityBean, all stored as given through plain accessors.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

public class BookComboBean implements Serializable {
    //套餐时间
    private int day;

    //商品key
    private String commodityKey;

    //价格
    private float price;

    //原价
    private float originalCost;

    //名字
    private String name;

    /**
     * Field name starts with a capital letter; the setter assigns it without this. because its
     * parameter differs in case. As a non-transient field it is serialized along with this bean.
     */
    private BookActivityBean BookActivityResult;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getCommodityKey() {
        return commodityKey;
    }

    public void setCommodityKey(String commodityKey) {
        this.commodityKey = commodityKey;
    }


    /**
     * Prices are float, so a value such as 9.9 is held as a binary approximation; comparison and
     * display rounding are left to callers.
     */
    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getOriginalCost() {
        return originalCost;
    }

    public void setOriginalCost(float originalCost) {
        this.originalCost = originalCost;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BookActivityBean getBookActivityResult() {
        return BookActivityResult;
    }

    public void setBookActivityResult(BookActivityBean bookActivityResult) {
        BookActivityResult = bookActivityResult;
    }

}
