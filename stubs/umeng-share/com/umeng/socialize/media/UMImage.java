/*
 * Stand-in for the Umeng Share SDK's UMImage (com.umeng.socialize.media), which no registry
 * serves: a picture to share, from an address, a bitmap or a resource (only an address goes into
 * the shared text).
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {

    public UMImage(Context context, String imageUrl) {
        mText = imageUrl;
    }

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, int resId) {
    }
}
