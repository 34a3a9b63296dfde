package com.fenvemex.hsbb.events;

/**
 * Posted when a phone number is known and the user can be logged in with it.
 */
public class AutoLoginEvent {
    private String phoneNum;

    public AutoLoginEvent(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPhoneNum() {
        return phoneNum;
    }
}
