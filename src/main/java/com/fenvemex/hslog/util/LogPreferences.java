/*
 * Singleton wrapper over the private "hslog" SharedPreferences, holding a version code, a cached
 * Wi-Fi MAC and one long value. The instance is built when the class is first touched and reads
 * SdkInitializer.appContext at that moment, so the class must not be used before SDK init.
 */
package com.fenvemex.hslog.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class LogPreferences {

    private static final String VERSION_CODE = "versionCode";
    private static final String MY_PREFS_NAME = "hslog";

    private static LogPreferences INSTANCE = new LogPreferences();
    private SharedPreferences prefs;


    private final String KEY_WIFI_MAC = "wifi_mac";
    private final String KEY_LONG_VALUE = com.fenvemex.hslog.core.SdkInitializer.EMPTY;
    private String cachedWifiMac;

    private LogPreferences() {
        prefs = com.fenvemex.hslog.core.SdkInitializer.appContext.getSharedPreferences(
                MY_PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static LogPreferences getInstance() {
        return INSTANCE;
    }

    private void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the value is on disk before the setter returns; the same
        // holds for putInt and putLong.
        editor.commit();
    }

    private void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    private void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public int getVersionCode() {
        return prefs.getInt(VERSION_CODE, 18);
    }

    public void setVersionCode(int value) {
        putInt(VERSION_CODE, value);
    }

    public String getWifiMac() {
        // A null or empty cache triggers a read from preferences, so a MAC stored earlier is
        // loaded on first use.
        if (TextUtils.isEmpty(cachedWifiMac))
            cachedWifiMac = prefs.getString(KEY_WIFI_MAC, null);
        return cachedWifiMac;
    }

    public void setWifiMac(String mac) {
        // Empty or unchanged values are skipped, which avoids a disk write when the same MAC is
        // set again.
        if (!TextUtils.isEmpty(mac) &&  !mac.equals(cachedWifiMac)) {
            cachedWifiMac = mac;
            putString(KEY_WIFI_MAC, mac);
        }
    }

    public long getStoredLong() {
        return prefs.getLong(KEY_LONG_VALUE, 0);
    }

    public void setStoredLong(long value) {
        putLong(KEY_LONG_VALUE, value);
    }
}
