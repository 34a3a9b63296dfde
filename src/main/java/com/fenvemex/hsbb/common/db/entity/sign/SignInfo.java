/*
 * Mutable, serializable holder for a sign-in summary: a head count, a caption, the last sign day,
 * a timestamp and a list of SignObj entries. Each getter returns its field exactly as set, with no
 * checks or copying.
 */
package com.fenvemex.hsbb.common.db.entity.sign;

import java.io.Serializable;
import java.util.List;

public class SignInfo implements Serializable {
    private int userTotal;//打卡人数
    private String title;//打卡说明
    private String lastSignDay;//上次打卡日期
    private long timeStamp;//时间戳
    /**
     * Java serialization of this object also writes this list and every SignObj in it, so all of
     * them must be serializable at that moment.
     */
    private List<SignObj> signList;
    /**
     * Boxed, unlike timeStamp, so it stays null until set, while timeStamp defaults to 0.
     */
    private Long lastSignTime;

    public int getUserTotal() {
        return userTotal;
    }

    public void setUserTotal(int userTotal) {
        this.userTotal = userTotal;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLastSignDay() {
        return lastSignDay;
    }

    public void setLastSignDay(String lastSignDay) {
        this.lastSignDay = lastSignDay;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public List<SignObj> getSignList() {
        return signList;
    }

    public void setSignList(List<SignObj> signList) {
        this.signList = signList;
    }

    public Long getLastSignTime() {
        return lastSignTime;
    }

    public void setLastSignTime(Long lastSignTime) {
        this.lastSignTime = lastSignTime;
    }

}
