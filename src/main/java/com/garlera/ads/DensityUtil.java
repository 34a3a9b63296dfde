package com.garlera.ads;

import android.util.DisplayMetrics;
import android.util.TypedValue;

/** dp to pixels for the screen's density. */
public class DensityUtil {
    public static int dpToPx(int dp, DisplayMetrics metrics) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics) + 0.5f);
    }
}
