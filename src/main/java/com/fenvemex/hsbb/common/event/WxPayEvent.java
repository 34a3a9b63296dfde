package com.fenvemex.hsbb.common.event;

/**
 * The result of a WeChat payment: its error code (0 is success) and text.
 */
public class WxPayEvent {
    private int errCode;
    private String errStr;

    public WxPayEvent(int errCode, String errStr) {
        this.errCode = errCode;
        this.errStr = errStr;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrStr() {
        return errStr;
    }
}
