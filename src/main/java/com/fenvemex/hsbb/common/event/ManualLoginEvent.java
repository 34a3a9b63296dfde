/*
 * Event object that carries a Context and an integer login type. The public static ints give the
 * type values 0 and 1. The one-argument constructor leaves loginType at 0, which matches the
 * starting value of login_metro.
 */
package com.fenvemex.hsbb.common.event;

import android.content.Context;

public class ManualLoginEvent {

    public static int login_metro = 0;
    public static int login_movie = 1;
    int loginType;

    private Context mContext;

    public ManualLoginEvent(Context context) {
        this.mContext = context;
    }

    public ManualLoginEvent(Context context, int loginType) {
        this.loginType = loginType;
        this.mContext = context;
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
