package com.fenvemex.hsbb.common.widget;

import android.animation.TimeInterpolator;

/**
 * Overshoots and swings back like a spring before it settles at the end.
 */
public class SpringInterpolator implements TimeInterpolator {
    private static final float FACTOR = 0.4f;

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - FACTOR / 4) * (2 * Math.PI) / FACTOR) + 1);
    }
}
