/*
 * Stores the version code and builds top and stream banner keys from one channel key.
 */
package com.fenvemex.infoflow;

/**
 * 版本号与频道的横幅键；频道名形如 "/channel/hot"，键取第三段
 */
public class EngineOptions {
    public static int verCode;

    public static void setVerCode(int code) {
        verCode = code;
    }

    private static String channelKey(String channelName) {
        // For "/channel/hot" split gives "", "channel", "hot", so the key is "hot" and
        // getCurrTopKey returns "hot_top"; a name with fewer than two slashes throws
        // ArrayIndexOutOfBoundsException.
        return channelName.split("/")[2];
    }

    public static String getCurrTopKey(String channelName) {
        return channelKey(channelName) + "_top";
    }

    public static String getCurrStreamKey(String channelName) {
        return channelKey(channelName) + "_stream";
    }
}
