/*
 * Holds a book offer's int type, two texts and a long end time in a serializable holder. No method
 * compares endTime with the clock, so checking whether the offer has ended is left to callers.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * A book's running offer: its type, remark, the highlighted power text and the end time.
 */
public class BookActivityBean implements Serializable {
    private int type;
    private String remark;
    private String power;
    private long endTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
