/*
 * Formats a message with String.format and writes it at info level under a fixed tag.
 */
package com.garlera.sdk.metro.infrastructure.log;

import android.util.Log;

/** The metro SDK's log. */
public class Logger {
    private static final String TAG = "MetroSdk";

    public static void i(String format, Object... args) {
        Log.i(TAG, String.format(format, args));
    }
}
