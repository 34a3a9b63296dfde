/*
 * Stand-in for Matisse's (com.zhihu.matisse, 0.5.x) ImageEngine, which no registry serves: how
 * the picker loads a thumbnail.
 */
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri);
}
