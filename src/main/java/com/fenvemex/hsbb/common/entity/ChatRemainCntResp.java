/*
 * Holds the remaining free count and its rule text as plain values with getters and setters.
 */
package com.fenvemex.hsbb.common.entity;

/**
 * 吐槽免费次数模型
 */
public class ChatRemainCntResp {
    //免费次数
    private int matchCnt;

    //免费申明
    private String rule;

    /**
     * Defaults to 0 until set, and no method here decrements it.
     */
    public int getMatchCnt() {
        return matchCnt;
    }

    public void setMatchCnt(int matchCnt) {
        this.matchCnt = matchCnt;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

}
