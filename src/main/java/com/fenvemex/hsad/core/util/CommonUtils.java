/*
 * Small helpers: dp/px conversion with the system display density, view ids, URL encoding for
 * macro values, 14-digit local times in the yyyyMMddHHmmss pattern, and the network type read
 * through CoreManager.sContext.
 */
package com.fenvemex.hsad.core.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.fenvemex.hsad.core.manager.CoreManager;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {
    private static final String TIME_FORMAT = "yyyyMMddHHmmss";

    public static int dp(float dp) {
        // Adding 0.5 rounds to the nearest pixel; for example, 10 dp at density 2.75 gives 27.5 +
        // 0.5, which is 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp(dp);
    }

    public static int pxToDp(int px) {
        // For example, 28 px at density 2.75 gives 10.18 + 0.5, truncated to 10 dp.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int generateId() {
        return View.generateViewId();
    }

    /** URL-encodes a macro value; null becomes "". */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Throwable t) {
            return value;
        }
    }

    public static String formatTime(long time) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. It
        // uses the device's default time zone.
        return new SimpleDateFormat(TIME_FORMAT, Locale.US).format(new Date(time));
    }

    /** Reads a time written by formatTime; an unreadable one counts as 0 (long expired). */
    public static long parseTime(String time) {
        try {
            return new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(time).getTime();
        } catch (Throwable t) {
            // Null or malformed text also returns 0.
            return 0;
        }
    }

    /** A cached value stays valid until its expiry time. */
    public static boolean isValid(long expireTime, long now) {
        // A value whose expiry equals now already counts as expired.
        return now < expireTime;
    }

    public static String getNetworkTypeName() {
        try {
            ConnectivityManager cm = (ConnectivityManager) CoreManager.sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // No active network, or one that is not connected, gives "none". Any connected type
            // other than Wi-Fi is reported as "mobile".
            if (info == null || !info.isConnected()) {
                return "none";
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (Throwable t) {
            // For example, when sContext is still null.
            return "unknown";
        }
    }
}
