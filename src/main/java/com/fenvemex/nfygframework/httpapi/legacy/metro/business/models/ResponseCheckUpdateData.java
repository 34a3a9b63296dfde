/*
 * Holds the parsed result of the update check: a status code and message, an integer flag read
 * through isGrade, and two strings, vCode and vText, each filled through its setter.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.business.models;

public class ResponseCheckUpdateData {
    private String code;
    private String codemsg;
    /**
     * Stored as an int; isGrade() is true only for exactly 1, so 0, 2 or -1 all give false, as
     * does an object whose flag was never set.
     */
    private int isGrade;
    private String vCode;
    private String vText;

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

    public int getIsGrade() {
        return isGrade;
    }

    public void setIsGrade(int isGrade) {
        this.isGrade = isGrade;
    }

    public boolean isGrade() {
        return isGrade == 1;
    }

    public String getvCode() {
        return vCode;
    }

    public void setvCode(String vCode) {
        this.vCode = vCode;
    }

    public String getvText() {
        return vText;
    }

    public void setvText(String vText) {
        this.vText = vText;
    }
}
