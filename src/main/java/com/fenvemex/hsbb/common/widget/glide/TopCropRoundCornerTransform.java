package com.fenvemex.hsbb.common.widget.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Glide transformation: crops the picture to the target from its top, then rounds its corners, all
 * four by one radius or each by its own.
 */
public class TopCropRoundCornerTransform extends CenterCropRoundCornerTransform {

    public TopCropRoundCornerTransform(int radius) {
        super(radius);
    }

    public TopCropRoundCornerTransform(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        super(leftTop, rightTop, rightBottom, leftBottom);
    }

    /**
     * Scales the picture to cover the target and keeps its top part.
     */
    @Override
    protected Bitmap crop(BitmapPool pool, Bitmap in, int width, int height) {
        if (in.getWidth() == width && in.getHeight() == height) {
            return in;
        }
        float scale = Math.max((float) width / in.getWidth(), (float) height / in.getHeight());
        android.graphics.Matrix m = new android.graphics.Matrix();
        m.setScale(scale, scale);
        m.postTranslate((width - in.getWidth() * scale) / 2f, 0);
        Bitmap result = pool.get(width, height, in.getConfig() != null ? in.getConfig() : Bitmap.Config.ARGB_8888);
        new android.graphics.Canvas(result).drawBitmap(in, m, new android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
