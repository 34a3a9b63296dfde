/*
 * Each helper reads the decor view's current system UI flags and ORs in or masks out the given
 * ones, so successive calls combine rather than replace each other.
 */
package com.fenvemex.hsbb.views.novel.read.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

/**
 * Shows and hides the status and navigation bars while reading. "Stable" keeps the layout where
 * it is when a bar comes or goes.
 */
public class SystemBarUtils {

    private static void addFlags(Activity activity, int flags) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
    }

    private static void clearFlags(Activity activity, int flags) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~flags);
    }

    public static void transparentStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Layout-fullscreen lets content draw beneath the now transparent status bar, and
        // layout-stable keeps insets fixed as bars hide and show.
        addFlags(activity, View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public static void hideStableStatusBar(Activity activity) {
        addFlags(activity, View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void showUnStableStatusBar(Activity activity) {
        // Clears only fullscreen; LAYOUT_STABLE stays set if it was set before.
        clearFlags(activity, View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void hideStableNavBar(Activity activity) {
        addFlags(activity, View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public static void showStableNavBar(Activity activity) {
        addFlags(activity, View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        clearFlags(activity, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public static void showUnStableNavBar(Activity activity) {
        // Clears layout-stable together with hide-navigation, so the layout may shift as the bar
        // returns.
        clearFlags(activity, View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}
