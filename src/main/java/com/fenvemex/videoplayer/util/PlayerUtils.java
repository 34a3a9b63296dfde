/*
 * Static helpers for player views: finding the Activity behind a Context, detaching a view from
 * its parent, and formatting a millisecond time.
 */
package com.fenvemex.videoplayer.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;

public final class PlayerUtils {

    private PlayerUtils() {
    }

    /**
     * The Activity behind a (possibly wrapped) Context, or null.
     */
    public static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            // Unwraps one layer per call and recurses until it reaches an Activity or a Context
            // that is not a wrapper.
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static void removeViewFormParent(View v) {
        if (v != null && v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }

    /**
     * 毫秒转为 mm:ss（超过一小时为 h:mm:ss）
     */
    public static String stringForTime(int timeMs) {
        // Integer division drops leftover milliseconds: 3725000 ms gives 3725 s, which is 1 h, 2
        // min and 5 s and prints 1:02:05, while 65000 ms prints 01:05.
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
