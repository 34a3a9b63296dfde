/*
 * Carries the like call's reply: an int code and a message string, each with a plain getter and
 * setter.
 */
package com.fenvemex.infoflow.model.entity;

/**
 * 点赞接口的返回
 */
public class ZanEntiy {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
