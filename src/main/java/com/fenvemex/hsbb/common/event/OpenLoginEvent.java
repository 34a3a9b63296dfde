/*
 * Mutable event holding two flags; the one-argument constructor leaves isSetPassword false.
 */
package com.fenvemex.hsbb.common.event;

/**
 * 用于跳转到登陆页面时，判断是否是用户只想登陆
 */

public class OpenLoginEvent {
    private boolean isOnlyLogin;
    private boolean isSetPassword;

    public OpenLoginEvent(boolean isOnlyLogin) {
        this.isOnlyLogin = isOnlyLogin;
    }

    public OpenLoginEvent(boolean isOnlyLogin, boolean isSetPassword) {
        this.isOnlyLogin = isOnlyLogin;
        this.isSetPassword = isSetPassword;
    }

    public boolean isOnlyLogin() {
        return isOnlyLogin;
    }

    public boolean isSetPassword() {
        return isSetPassword;
    }

    public void setOnlyLogin(boolean onlyLogin) {
        isOnlyLogin = onlyLogin;
    }

    public void setSetPassword(boolean setPassword) {
        isSetPassword = setPassword;
    }
}
