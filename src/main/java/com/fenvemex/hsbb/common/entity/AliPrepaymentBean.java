package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * Alipay prepayment answer of the CMS: the order string handed to the Alipay SDK and the order number.
 */
public class AliPrepaymentBean implements Serializable {
    private String order;
    private String orderNum;

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
