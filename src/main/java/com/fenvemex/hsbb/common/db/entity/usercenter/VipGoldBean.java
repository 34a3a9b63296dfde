/*
 * Holds one gold entry: an int point amount, a remark text and a long time value, with no logic of
 * its own.
 */
package com.fenvemex.hsbb.common.db.entity.usercenter;

import java.io.Serializable;

/**
 * A record of the user's gold: the points gained or spent, why, and when.
 */
public class VipGoldBean implements Serializable {
    /**
     * Signed int with no check, so negative amounts are stored as given. Whether spending is
     * recorded as a negative number is up to the code that fills it.
     */
    private int point;
    private String remark;
    private long updateTime;

    public VipGoldBean(int point, String remark, long updateTime) {
        this.point = point;
        this.remark = remark;
        this.updateTime = updateTime;
    }

    public VipGoldBean() {
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
