/*
 * Holds a reading allowance: the user type (TYPE_VIP 1, TYPE_NO_FREETIME 2 for a free user with no
 * free reading left, TYPE_HAD_FREETME 3 for one who still has it), the remaining readable time and
 * the current time.
 */
package com.fenvemex.hsbb.common.entity;

public class ReadDurationBean {
    /**
     * vip用户
     */
    public static final int TYPE_VIP = 1;
    /**
     * 免费用户，没有免费阅读机会了
     */
    public static final int TYPE_NO_FREETIME = 2;
    /**
     * 免费用户，有免费阅读机会了
     */
    public static final int TYPE_HAD_FREETME = 3;
    /**
     * type = 1,2,3
     */
    private int type;
    /**
     * 可阅读时长
     */
    private long surplusTime;
    /**
     * 当前时间
     */
    private long currentTime;

    public int getType() {
        return type;
    }

    /**
     * The value is not checked against the three constants, so any int passed in is returned as is
     * by getType.
     */
    public void setType(int type) {
        this.type = type;
    }

    public long getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(long surplusTime) {
        this.surplusTime = surplusTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }
}
