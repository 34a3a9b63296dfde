/*
 * Stand-in for the Umeng Share SDK's PlatformConfig (com.umeng.socialize), which no registry
 * serves: the app's keys of each platform, kept for the platform apps.
 */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    static final Map<String, String> KEYS = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        KEYS.put("weixin", appId);
    }

    public static void setWXFileProvider(String authority) {
        KEYS.put("weixin.provider", authority);
    }

    public static void setQQZone(String appId, String appKey) {
        KEYS.put("qq", appId);
    }

    public static void setQQFileProvider(String authority) {
        KEYS.put("qq.provider", authority);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        KEYS.put("sina", appKey);
    }
}
