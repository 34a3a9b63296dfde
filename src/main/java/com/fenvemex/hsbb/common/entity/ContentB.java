/*
 * Holds two values, a domain string and an int maxCnt, each with a getter and setter. maxCnt is 0
 * and domain is null until set.
 */
package com.fenvemex.hsbb.common.entity;

public class ContentB {

    /**
     * domain : www.xxx.com
     * maxCnt : 1
     */
    private String domain;
    private int maxCnt;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getMaxCnt() {
        return maxCnt;
    }

    public void setMaxCnt(int maxCnt) {
        this.maxCnt = maxCnt;
    }
}
