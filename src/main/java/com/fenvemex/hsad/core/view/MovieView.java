package com.fenvemex.hsad.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/** Shows an ad picture from its cached file, keeping its aspect at the given width. */
class MovieView extends ImageView {
    MovieView(Context context) {
        super(context);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Throws when the file is no picture. */
    public void setMovieResource(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IllegalArgumentException("not a picture: " + path);
        }
        setImageBitmap(bitmap);
    }
}
