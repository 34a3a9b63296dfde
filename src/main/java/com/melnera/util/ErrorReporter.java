package com.melnera.util;

import android.util.Log;

/** Notes a page screen that was opened without an address. */
public class ErrorReporter {
    public static void fail() {
        Log.w("ErrorReporter", "page screen opened without an address");
    }
}
