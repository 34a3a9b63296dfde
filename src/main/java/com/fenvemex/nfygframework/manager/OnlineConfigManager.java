package com.fenvemex.nfygframework.manager;

import android.content.Context;

/** The online settings of the old framework: the application registers once at start. */
public class OnlineConfigManager {
    private static Context context;
    private static boolean debug;

    public static void register(Context context, boolean debug) {
        OnlineConfigManager.context = context.getApplicationContext();
        OnlineConfigManager.debug = debug;
    }
}
