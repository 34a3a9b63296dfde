/*
 * Holds five text values of one payment as a plain mutable bean. Each setter stores its argument
 * as given and each getter returns it, with no checks or conversion, and fields never set stay
 * null. It implements Serializable, so the whole object can be passed on as one serialized value.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * What a payment pays for: the business and goods codes and texts and the money.
 */
public class PayExtBean implements Serializable {
    private String bussiCode;
    private String bussiDesc;
    private String goodsCode;
    private String goodsDesc;
    /**
     * Kept as a String, not a number, so parsing and any rounding are up to whoever reads it.
     */
    private String money;

    public String getBussiCode() {
        return bussiCode;
    }

    public void setBussiCode(String bussiCode) {
        this.bussiCode = bussiCode;
    }

    public String getBussiDesc() {
        return bussiDesc;
    }

    public void setBussiDesc(String bussiDesc) {
        this.bussiDesc = bussiDesc;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
