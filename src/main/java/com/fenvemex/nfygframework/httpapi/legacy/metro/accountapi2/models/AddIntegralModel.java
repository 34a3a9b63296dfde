package com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models;

/** The answer to adding points: code "99" with flag 1 when they were added, and how many. */
public class AddIntegralModel {
    private String code;
    private String codemsg;
    private int flag;
    private int num;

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

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
