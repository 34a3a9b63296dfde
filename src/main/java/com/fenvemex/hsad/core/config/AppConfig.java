/*
 * One singleton holds the SDK's settings. App number, channel code and debug stay in memory only,
 * while version code and device id are read from and written to the hsad_config preferences of
 * CoreManager.sContext, so they outlast a restart.
 */
package com.fenvemex.hsad.core.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvemex.hsad.core.manager.CoreManager;

/** The SDK's settings; the ones that outlive a start are kept in its own preferences. */
public class AppConfig {
    /** The ad server. */
    public static final String AD_SERVER = "http://ad.example/hsad";

    private static final AppConfig instance = new AppConfig();
    private String appNumber;
    private String channelCode;
    private boolean debug;

    public static AppConfig getInstance() {
        return instance;
    }

    /**
     * Needs CoreManager.sContext to be set by init; before that this call throws a
     * NullPointerException.
     */
    private SharedPreferences prefs() {
        return CoreManager.sContext.getSharedPreferences("hsad_config", Context.MODE_PRIVATE);
    }

    public String getAppNumber() {
        return appNumber;
    }

    public void setAppNumber(String appNumber) {
        this.appNumber = appNumber;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public int getVersionCode() {
        // Reads 0 until a version code has been saved.
        return prefs().getInt("versionCode", 0);
    }

    public void setVersionCode(int versionCode) {
        // apply writes to disk in the background, but a following get already sees the new value.
        prefs().edit().putInt("versionCode", versionCode).apply();
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** The device id the ad server gave this device, "" until it gave one. */
    public String getDeviceId() {
        // Unlike the other preference getters, this one checks the context first, so it can be
        // called before init.
        return CoreManager.sContext == null ? "" : prefs().getString("deviceId", "");
    }

    public void setDeviceId(String deviceId) {
        prefs().edit().putString("deviceId", deviceId).apply();
    }
}
