package nfyg.hskj.hsgamesdk.util;

import android.content.res.Configuration;
import android.util.DisplayMetrics;

import nfyg.hskj.hsgamesdk.SdkContext;

/** The screen's size and orientation, in pixels. */
public class ScreenUtil {
    private static DisplayMetrics metrics() {
        return SdkContext.getContext().getResources().getDisplayMetrics();
    }

    public static boolean isPortrait() {
        return SdkContext.getContext().getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
