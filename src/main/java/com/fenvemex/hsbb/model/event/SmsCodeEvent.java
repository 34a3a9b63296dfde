package com.fenvemex.hsbb.model.event;

/**
 * A login code read from an incoming SMS, for the old SMS-code screen (VerifyCodeActivity).
 */
public class SmsCodeEvent {
    private final String code;

    public SmsCodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
