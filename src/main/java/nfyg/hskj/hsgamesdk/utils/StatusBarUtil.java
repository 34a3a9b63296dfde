package nfyg.hskj.hsgamesdk.utils;

import android.app.Activity;

import androidx.core.content.ContextCompat;

/** The status bar of the game SDK's screens, in a colour of the resources. */
public class StatusBarUtil {
    public static void setStatusBarColor(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
