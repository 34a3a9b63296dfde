/*
 * Static helpers that store and read strings, booleans, ints and longs under caller-chosen keys in
 * one SharedPreferences file, which is opened again on each call. Every write goes through apply,
 * so reads see the new value at once while the disk write happens in the background.
 */
package com.fenvemex.nfygframework.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The older screens' settings, kept in one preferences file.
 */
public class SPValueUtils {
    /**
     * All helpers share this one file, so keys from different screens must not collide.
     */
    private static final String NAME = "nfyg_settings";

    private static SharedPreferences prefs(Context context, int mode) {
        return context.getSharedPreferences(NAME, mode);
    }

    private static SharedPreferences prefs(Context context) {
        return prefs(context, Context.MODE_PRIVATE);
    }

    public static void saveSPString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void writeSPString(Context context, String key, String value) {
        saveSPString(context, key, value);
    }

    /**
     * defValue comes back when the key is absent; a key stored with another type makes getString
     * throw ClassCastException.
     */
    public static String readSPString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void saveSPBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean readSPBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void saveSPInt(Context context, String key, int value) {
        saveSPInt(context, key, value, Context.MODE_PRIVATE);
    }

    /** mode: the preferences file's mode (Context.MODE_PRIVATE = 0). */
    public static void saveSPInt(Context context, String key, int value, int mode) {
        prefs(context, mode).edit().putInt(key, value).apply();
    }

    public static int readSPInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void saveSPLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
