/*
 * Stand-in for Matisse's (com.zhihu.matisse, 0.5.x) ImageEngine, which no registry serves: how
 * the picker and its sort grid load a thumbnail (a GIF's as well).
 */
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
}
