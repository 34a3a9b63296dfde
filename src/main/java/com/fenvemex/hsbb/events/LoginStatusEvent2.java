package com.fenvemex.hsbb.events;

/**
 * Posted with the login state where the first listeners of LoginStatusEvent must not react.
 */
public class LoginStatusEvent2 {
    public boolean isLogined;

    public LoginStatusEvent2(boolean isLogined) {
        this.isLogined = isLogined;
    }
}
