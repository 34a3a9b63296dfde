package com.garlera.sdk.metro.support;

import android.content.Context;

/**
 * Part of the plain stand-in for the metro Wi-Fi SDK's core (not in the tree): set up with the
 * connection service's context when the service starts.
 */
public class MetroHelper {
    private static Context context;

    public static void init(Context context) {
        MetroHelper.context = context.getApplicationContext();
    }
}
