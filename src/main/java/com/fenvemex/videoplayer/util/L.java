/*
 * Writes to Android's debug and error logs under one fixed tag, but only while the static switch
 * is on.
 */
package com.fenvemex.videoplayer.util;

import android.util.Log;

/**
 * 播放器日志，由 VideoViewConfig 的 setLogEnabled 开关
 */
public final class L {

    private static final String TAG = "VideoPlayer";

    /**
     * On until setDebug changes it, so messages are logged before any config is set.
     */
    private static boolean isDebug = true;

    private L() {
    }

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, msg);
        }
    }
}
