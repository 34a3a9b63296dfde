/*
 * Classifies Wi-Fi network names against a fixed list of SSID prefixes: isOfficialWifi strips
 * double quotes and checks whether the name starts with any prefix, and isConfWifi delegates to
 * it. The last normalized name is kept in a static field shared by all calls.
 */
package com.fenvemex.nfygframework.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @ClassName: WifiSSIDUtil
 * @Description: 官方WIFI名工具类
 */
public class WifiSSIDUtil {
    /**
     * Matching is by case-sensitive prefix, so "SampleNet_5G" matches "SampleNet", and the
     * lowercase form needs its own entry.
     */
    private static final String[] ssidArray = {
            "SampleNet",
            "SampleNet_test",
            "samplenet",
            "MyWifiTestgz",
            "DemoTransit",
            "MyWifi"};   // 官方SSID前缀集合
    private static final String AdWifi = "";  // 广告wifi集合

    private static String connectWifi;
    /**
     * @Title: isOfficialWifi
     * @Description: 判断是否是官方Wifi
     */
    public static boolean isOfficialWifi(String ssid) {
        if (ssid == null || ssid.length() <= 0) {
            return false;
        }
        connectWifi = ssid;
        Matcher m = Pattern.compile("\"").matcher(connectWifi);
        // Quotes are removed because Android reports connected SSIDs wrapped in them; a name made
        // only of quotes keeps them and then matches no prefix.
        if (m.replaceAll("").length() != 0) {
            connectWifi = m.replaceAll("");
        }
        for (String string : ssidArray) {
            if (!connectWifi.isEmpty() && connectWifi.startsWith(string)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @Title: isAdWifi
     * @Description: 判断是否是广告Wifi
     */
    public static boolean isAdWifi(String ssid) {
        return null != ssid && (ssid.contains(AdWifi));
    }

    /**
     * @Title: isConfWifi
     * @Description: 判断是否是目标Wifi
     */
    public static boolean isConfWifi(String ssid) {
        return isOfficialWifi(ssid);
    }

    /**
     * @Title: getConfWifi
     * @Description: 获取官方的Wifi列表
     */
    public static String[] getConfWifi() {
        // Returns the internal array itself, so a caller that changes its elements changes the
        // prefix list.
        return ssidArray;
    }
}
