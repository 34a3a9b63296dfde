/*
 * Shrinks ViewPager pages vertically as they move off centre, from full height at the centre down
 * to 95% at one page away or more.
 */
package com.fenvemex.hsbb.chat.gallery;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CardTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE_Y = 0.95f;

    @Override
    public void transformPage(View view, float position) {

        if (position >= 1 || position <= -1) {
            view.setScaleY(MIN_SCALE_Y);
        } else if (position < 0) {
            // Scale rises linearly from 0.95 to 1; for example, position -0.5 gives 0.5 * 0.05 +
            // 0.95 = 0.975.
            view.setScaleY((position + 1f) * (1 - MIN_SCALE_Y) + MIN_SCALE_Y);
        } else {
            view.setScaleY((1 - position) * (1 - MIN_SCALE_Y) + MIN_SCALE_Y);
        }

    }

}
