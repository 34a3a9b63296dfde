package com.fenvemex.hsbb.events;

/**
 * Posted when the user logs in (true) or out (false).
 */
public class LoginStatusEvent {
    public boolean isLogined;

    public LoginStatusEvent(boolean isLogined) {
        this.isLogined = isLogined;
    }
}
