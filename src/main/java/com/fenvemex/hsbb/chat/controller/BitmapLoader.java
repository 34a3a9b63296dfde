package com.fenvemex.hsbb.chat.controller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads pictures of the chat at the size they are shown.
 */
public class BitmapLoader {

    /** The picture of the file scaled down (by powers of two) to about width x height. */
    public static Bitmap getBitmapFromFile(String path, int width, int height) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }
}
