/*
 * Writes ad SDK messages to Android's log under one fixed tag, at debug or info level.
 */
package com.garlera.ads;

import android.util.Log;

/** The ad SDK's log lines. */
public class AdLogger {
    private static final String TAG = "garlera-ads";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}
