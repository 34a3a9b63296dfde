package com.melnera.qrcodescanner;

import android.content.Context;

/** The screen's orientation as the scanner turns its frames. */
public class ScreenUtil {
    public static int getScreenOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }
}
