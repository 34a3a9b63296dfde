/*
 * Stand-in for the Umeng Share SDK's UMEmoji (com.umeng.socialize.media), which no registry
 * serves: an animated picture to share.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMEmoji extends UMImage {

    public UMEmoji(Context context, String imageUrl) {
        super(context, imageUrl);
    }

    public UMEmoji(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }
}
