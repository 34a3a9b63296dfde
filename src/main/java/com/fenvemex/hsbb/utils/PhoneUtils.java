/*
 * Reads screen and system bar sizes and the GPS provider state, using the app context or a given
 * context.
 */
package com.fenvemex.hsbb.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.location.LocationManager;
import android.view.WindowManager;

import com.fenvemex.hsbb.common.utils.ContextManager;

/**
 * Screen and system bar sizes and the GPS switch.
 */
public class PhoneUtils {

    public static boolean isGPSOpen() {
        LocationManager lm = (LocationManager) ContextManager.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        // False when there is no location service or the GPS provider is off.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static int getStatusBarHeight() {
        return systemDimen("status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return systemDimen("navigation_bar_height");
    }

    private static int systemDimen(String name) {
        Resources res = ContextManager.getAppContext().getResources();
        // Looks the dimension up by name among the platform's own resources. getIdentifier returns
        // 0 when the resource is absent, and the method then reports 0 pixels.
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * The display's size in pixels.
     */
    public static Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // Fills the point in place, with the width in x and the height in y.
        wm.getDefaultDisplay().getSize(point);
        return point;
    }
}
