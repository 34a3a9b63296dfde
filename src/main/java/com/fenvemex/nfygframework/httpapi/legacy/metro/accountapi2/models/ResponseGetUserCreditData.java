/*
 * Carries an answer's code and message as strings, with the point count kept as an int.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models;

/** The user's points. */
public class ResponseGetUserCreditData {
    private String code;
    private String codemsg;
    /**
     * A primitive int, so it reads 0 until setCredit runs, the same as a real balance of 0.
     */
    private int credit;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodemsg() {
        return codemsg;
    }

    public void setCodemsg(String codemsg) {
        this.codemsg = codemsg;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }
}
