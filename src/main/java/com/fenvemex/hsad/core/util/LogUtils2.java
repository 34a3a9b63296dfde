/*
 * Thin wrappers over android.util.Log that write every message under one tag, plus a lookup of the
 * device's IPv4 address.
 */
package com.fenvemex.hsad.core.util;

import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class LogUtils2 {
    private static final String TAG = "HSAD";

    /**
     * log and debug both write at debug level.
     */
    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * error and logError write the same error-level entry; logException writes at warning level
     * instead.
     */
    public static void error(Throwable t) {
        Log.e(TAG, "error", t);
    }

    public static void logError(Throwable t) {
        Log.e(TAG, "error", t);
    }

    public static void logException(Exception e) {
        Log.w(TAG, "exception", e);
    }

    /** The device's first non-loopback IPv4 address, or "". */
    public static String getIp() {
        try {
            // Collections.list copies each Enumeration so it can be looped over; a null interface
            // list makes it throw, which the catch below turns into the empty string.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Throwable t) {
            // no network interfaces
        }
        return "";
    }
}
