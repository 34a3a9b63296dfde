package com.fenvemex.hsbb.chat.entity;

/**
 * Posted to log in to the chat service (true) or out of it (false).
 */
public class JMessageLogin {
    public boolean isLogin;

    public JMessageLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
