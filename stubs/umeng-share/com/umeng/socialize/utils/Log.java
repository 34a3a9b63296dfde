/*
 * Stand-in for the Umeng Share SDK's Log (com.umeng.socialize.utils), which no registry serves:
 * the SDK's log, to the platform log.
 */
package com.umeng.socialize.utils;

public final class Log {

    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
