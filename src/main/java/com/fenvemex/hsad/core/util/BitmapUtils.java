/*
 * Decodes an image file and scales it to exactly width x height, whatever its aspect ratio. It
 * first reads only the bounds, then decodes at the largest power-of-two sample that still covers
 * both target sides.
 */
package com.fenvemex.hsad.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
    /** Decodes the file no larger than needed, then scales it to width x height; null if unreadable. */
    public static Bitmap loadScaledBitmap(Context context, String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // For an unreadable file, outWidth stays -1. The loop then never runs, and the second
        // decode returns null, so null is returned.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // For example, 1000x800 scaled to 200x200: a sample of 2 gives 500x400, still large
        // enough, and a sample of 4 gives 250x200, still large enough; a sample of 8 would give
        // 125, which is too small, so the file is decoded at 250x200.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
