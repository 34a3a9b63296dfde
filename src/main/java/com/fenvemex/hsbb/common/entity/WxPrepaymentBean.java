/*
 * Holds the values needed to start one payment as a plain mutable Serializable bean. All eight
 * fields are Strings, stored and returned unchanged.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * WeChat prepayment answer of the CMS: the fields of the PayReq.
 */
public class WxPrepaymentBean implements Serializable {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Kept as text, not a number, and no format is checked here.
     */
    private String timestamp;
    /**
     * Named wxpackage rather than package because package is a reserved word in Java and cannot be
     * a field name.
     */
    private String wxpackage;
    /**
     * Kept as it was received, and nothing here computes or verifies it.
     */
    private String sign;
    /**
     * Stored beside the other seven values and returned unchanged.
     */
    private String orderNum;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getWxpackage() {
        return wxpackage;
    }

    public void setWxpackage(String wxpackage) {
        this.wxpackage = wxpackage;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
