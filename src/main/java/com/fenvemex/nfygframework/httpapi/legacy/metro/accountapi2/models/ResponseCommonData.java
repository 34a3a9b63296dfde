/*
 * Carries an answer's code, message and result as strings; each field stays null until its setter
 * runs, and nothing here checks what is stored.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models;

/** A plain answer: its code and message ("99" = done). */
public class ResponseCommonData {
    private String code;
    private String codemsg;
    private String result;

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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
