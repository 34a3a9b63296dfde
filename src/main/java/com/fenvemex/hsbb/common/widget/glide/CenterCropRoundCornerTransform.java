/*
 * Glide transformation that first crops the bitmap to the requested size, then rounds its four
 * corners, each with its own radius, through TransformationUtils.roundedCorners. The crop step is
 * the overridable crop method, which is a centre crop here. The disk cache key, equals and
 * hashCode are all built from the class name and the four radii. Transforms with the same class
 * and radii therefore match, and changing either changes the key.
 */
package com.fenvemex.hsbb.common.widget.glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the picture to the target's centre (TopCropRoundCornerTransform: from
 * its top), then rounds its corners, all four by one radius or each by its own.
 */
public class CenterCropRoundCornerTransform extends BitmapTransformation {
    private final float leftTop;
    private final float rightTop;
    private final float rightBottom;
    private final float leftBottom;

    /**
     * One radius for all four corners, widened to float.
     */
    public CenterCropRoundCornerTransform(int radius) {
        this(radius, radius, radius, radius);
    }

    public CenterCropRoundCornerTransform(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.rightBottom = rightBottom;
        this.leftBottom = leftBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = crop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, leftTop, rightTop, rightBottom, leftBottom);
    }

    protected Bitmap crop(BitmapPool pool, Bitmap in, int width, int height) {
        return TransformationUtils.centerCrop(pool, in, width, height);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Example: radius 8 feeds the class name followed by "8.08.08.08.0" as UTF-8 bytes.
        messageDigest.update((getClass().getName() + leftTop + rightTop + rightBottom + leftBottom).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // Uses a getClass comparison, not instanceof, so a subclass with the same radii is not
        // equal to this class.
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        CenterCropRoundCornerTransform other = (CenterCropRoundCornerTransform) o;
        return leftTop == other.leftTop && rightTop == other.rightTop && rightBottom == other.rightBottom && leftBottom == other.leftBottom;
    }

    @Override
    public int hashCode() {
        return (getClass().getName() + leftTop + rightTop + rightBottom + leftBottom).hashCode();
    }
}
