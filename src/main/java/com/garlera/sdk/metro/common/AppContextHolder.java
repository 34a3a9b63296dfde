package com.garlera.sdk.metro.common;

import android.content.Context;

/**
 * Part of the plain stand-in for the metro Wi-Fi SDK's core (not in the tree): the context the
 * SDK's service works in.
 */
public class AppContextHolder {
    private static Context context;

    public static Context getApplicationContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppContextHolder.context = context.getApplicationContext();
    }
}
