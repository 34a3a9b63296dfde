/*
 * Sets the activity window's status bar to the given colour, after turning on the flag that lets
 * the window draw its own system bar backgrounds.
 */
package com.fenvemex.hsbb.views.novel.read;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar.
 */
public class StatusBarCompat {

    public static void compat(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
    }
}
