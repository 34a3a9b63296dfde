package nfyg.hskj.hsgamesdk.helper;

import android.content.res.Configuration;

import nfyg.hskj.hsgamesdk.SdkContext;

/** The screen as the game SDK's banners size themselves. */
public class ScreenUtils {
    /** In portrait a banner takes the full width; in landscape a part of it. */
    public static boolean isFullWidth() {
        return SdkContext.getContext().getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE;
    }
}
