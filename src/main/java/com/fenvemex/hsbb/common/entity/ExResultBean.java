/*
 * Holds a string key, an int result code and a long ExpiredTime, each with a getter and setter.
 */
package com.fenvemex.hsbb.common.entity;

public class ExResultBean {

    /**
     * resultCode : 300
     * ExpiredTime : 1564560578673
     */

    private String peanutKey;
    private int resultCode;
    /**
     * Held as a long because values like 1564560578673 exceed the int maximum of 2147483647. The
     * capitalized name is kept in the setter parameter too.
     */
    private long ExpiredTime;

    public String getPeanutKey() {
        return peanutKey;
    }

    public void setPeanutKey(String peanutKey) {
        this.peanutKey = peanutKey;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public long getExpiredTime() {
        return ExpiredTime;
    }

    public void setExpiredTime(long ExpiredTime) {
        this.ExpiredTime = ExpiredTime;
    }
}
