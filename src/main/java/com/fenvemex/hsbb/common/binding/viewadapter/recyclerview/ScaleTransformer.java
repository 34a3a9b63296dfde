package com.fenvemex.hsbb.common.binding.viewadapter.recyclerview;

import android.view.View;

/**
 * Draws the centred item at full size and the others smaller the farther they are.
 */
public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {
    private static final float MIN_SCALE = 0.8f;

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        float scale = 1 - (1 - MIN_SCALE) * Math.min(1f, Math.abs(fraction));
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
