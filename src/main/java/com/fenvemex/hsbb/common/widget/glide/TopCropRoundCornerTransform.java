package com.fenvemex.hsbb.common.widget.glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the picture to the target from its top, then rounds its corners, all
 * four by one radius or each by its own.
 */
public class TopCropRoundCornerTransform extends BitmapTransformation {
    private final float leftTop;
    private final float rightTop;
    private final float rightBottom;
    private final float leftBottom;

    public TopCropRoundCornerTransform(int radius) {
        this(radius, radius, radius, radius);
    }

    public TopCropRoundCornerTransform(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.rightBottom = rightBottom;
        this.leftBottom = leftBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = topCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, leftTop, rightTop, rightBottom, leftBottom);
    }

    /**
     * Scales the picture to cover the target and keeps its top part.
     */
    private static Bitmap topCrop(BitmapPool pool, Bitmap in, int width, int height) {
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

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + leftTop + rightTop + rightBottom + leftBottom).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TopCropRoundCornerTransform)) {
            return false;
        }
        TopCropRoundCornerTransform other = (TopCropRoundCornerTransform) o;
        return leftTop == other.leftTop && rightTop == other.rightTop && rightBottom == other.rightBottom && leftBottom == other.leftBottom;
    }

    @Override
    public int hashCode() {
        return (getClass().getName() + leftTop + rightTop + rightBottom + leftBottom).hashCode();
    }
}
