/*
 * Carries the result of a payment attempt: a status code, a message, extra content from the
 * payment channel and the order number, filled by the four-argument constructor or by setters.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

public class PayResultBean implements Serializable {

    /**
     * 0 支付成功 -1 支付失败 -2 支付失败 绑定签约
     */
    private int code;
    /**
     * 返回的信息
     */
    private String msg;
    /**
     * 其他扩展内容（支付宝、微信）
     */
    private String extContent;
    /**
     * 订单号
     */
    private String orderNumber;

    /**
     * Leaves code at 0, which the field comment lists as success, so a bean built this way reads
     * as successful until setCode is called.
     */
    public PayResultBean() {
    }

    public PayResultBean(int code, String msg, String extContent, String orderNumber) {
        this.code = code;
        this.msg = msg;
        this.extContent = extContent;
        this.orderNumber = orderNumber;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getExtContent() {
        return extContent;
    }

    public void setExtContent(String extContent) {
        this.extContent = extContent;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
