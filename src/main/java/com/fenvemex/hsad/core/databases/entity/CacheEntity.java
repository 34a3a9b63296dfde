package com.fenvemex.hsad.core.databases.entity;

/** The "cha" code the ad server gave a spot, valid until time. */
public class CacheEntity {
    private String chaCode;
    private long time;

    public CacheEntity(String chaCode, long time) {
        this.chaCode = chaCode;
        this.time = time;
    }

    public String getChaCode() {
        return chaCode;
    }

    public void setChaCode(String chaCode) {
        this.chaCode = chaCode;
    }

    public long getTime() {
        return time;
    }
}
