/*
 * Keeps one static SharedPreferences handle that every method shares. It is built from the
 * application context on init, or on the first call that passes a Context. put and get pick the
 * typed call from the runtime class of the value or of the default, and remove deletes a key. The
 * chat-flag methods take no Context, so they reach storage only once some other call has opened
 * it.
 */
package com.fenvemex.hsbb.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the app's shared preferences: put stores a value under its own type, and get
 * reads it back with the type of the default value given.
 */
public class SharePreferenceManager {
    private static final String FILE_NAME = "share_data";
    private static final String KEY_IS_OPEN = "is_open";
    private static SharedPreferences sp;

    public static void init(Context context) {
        // The application context is used so that the static handle does not hold on to the
        // caller's activity.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences sp(Context context) {
        if (sp == null) {
            init(context);
        }
        return sp;
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, null included, is saved as its String.valueOf text, so it can only
            // be read back through a String default.
            editor.putString(key, String.valueOf(object));
        }
        // apply updates the in-memory values at once and writes the file in the background.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences preferences = sp(context);
        if (defaultObject instanceof String) {
            return preferences.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return preferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return preferences.getLong(key, (Long) defaultObject);
        }
        // A default of another type, or a null default, reads the key as a String. As with
        // SharedPreferences, reading a key stored under a different type throws
        // ClassCastException.
        return preferences.getString(key, null);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /**
     * The chat's "open" flag, kept across starts.
     */
    public static boolean getIsOpen() {
        // Before any init the flag reads false, and setIsOpen below drops the write.
        return sp != null && sp.getBoolean(KEY_IS_OPEN, false);
    }

    public static void setIsOpen(boolean isOpen) {
        if (sp != null) {
            sp.edit().putBoolean(KEY_IS_OPEN, isOpen).apply();
        }
    }
}
