/*
 * Holds three text fields of one order's outcome as a plain mutable Serializable bean.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * The state of a WeChat payment order.
 */
public class WxOrderResultBean implements Serializable {
    /**
     * Free text: this class defines no values for it and makes no comparison, and it stays null
     * until set.
     */
    private String orderStatus;
    private String errorMessage;
    private String extContent;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getExtContent() {
        return extContent;
    }

    public void setExtContent(String extContent) {
        this.extContent = extContent;
    }
}
