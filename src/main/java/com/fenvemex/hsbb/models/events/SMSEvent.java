/*
 * Immutable event holding one code string passed to its constructor.
 */
package com.fenvemex.hsbb.models.events;

public class SMSEvent {
    public SMSEvent(String code) {
        this.code = code;
    }

    private String code;

    public String getCode() {
        return code;
    }
}
