package com.garlera.sdk.metro.config;

import android.content.Context;

/**
 * Part of the plain stand-in for the metro Wi-Fi SDK's core (not in the tree): the SDK's settings,
 * set up when its service starts.
 */
public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();
    private Context context;

    public static ConfigManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
