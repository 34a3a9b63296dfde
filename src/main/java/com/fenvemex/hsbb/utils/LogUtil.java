package com.fenvemex.hsbb.utils;

import android.util.Log;

/**
 * Debug logging, tagged with a name or with the class of the object that logs.
 */
public class LogUtil {
    public static void d(Object tag, String msg) {
        Log.d(tag == null ? "LogUtil" : tag.getClass().getSimpleName(), msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
