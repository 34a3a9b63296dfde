/*
 * Builds TranslateAnimation objects that move a view vertically by its own height over a fixed
 * time. Each call returns a new animation, so callers never share one instance.
 */
package com.fenvemex.hsbb.common.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides for the tool bars of the news page: out to or in from the top or the bottom.
 */
public class AnimationUtil {
    /**
     * In milliseconds, as setDuration expects.
     */
    private static final long DURATION = 500;

    /**
     * Because of RELATIVE_TO_SELF, the values are fractions of the view's own height: 1.0 is one
     * full height down, -1.0 is one full height up, and X stays at 0.
     */
    private static TranslateAnimation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    public static TranslateAnimation moveToViewBottom() {
        return slide(0.0f, 1.0f);
    }

    public static TranslateAnimation moveToViewLocation() {
        return slide(1.0f, 0.0f);
    }

    public static TranslateAnimation moveToViewTop() {
        return slide(0.0f, -1.0f);
    }

    public static TranslateAnimation moveToViewTopLocation() {
        return slide(-1.0f, 0.0f);
    }
}
