package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A prize that was received: the credit added and its remark.
 */
public class Prize implements Serializable {
    private int addValue;
    private String remark;

    public int getAddValue() {
        return addValue;
    }

    public void setAddValue(int addValue) {
        this.addValue = addValue;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
