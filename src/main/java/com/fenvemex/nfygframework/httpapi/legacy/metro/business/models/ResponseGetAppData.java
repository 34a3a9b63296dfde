/*
 * Holds an app-download answer: string code and message plus the download address in durl, each
 * null until its setter runs.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.business.models;

/** Where to download an app from. */
public class ResponseGetAppData {
    private String code;
    private String codemsg;
    /**
     * Kept as a raw string; nothing here checks that it is a well-formed address.
     */
    private String durl;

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

    public String getDurl() {
        return durl;
    }

    public void setDurl(String durl) {
        this.durl = durl;
    }
}
