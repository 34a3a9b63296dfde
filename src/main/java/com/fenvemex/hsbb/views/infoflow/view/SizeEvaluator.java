/*
 * Interpolates linearly between two Size values for a property animator, truncating to whole
 * numbers.
 */
package com.fenvemex.hsbb.views.infoflow.view;

import android.animation.TypeEvaluator;

public class SizeEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Size startPoint = (Size) startValue;
        Size endPoint = (Size) endValue;
        float width = startPoint.getWidth() + fraction * (endPoint.getWidth() - startPoint.getWidth());
        float height = startPoint.getHeight() + fraction * (endPoint.getHeight() - startPoint.getHeight());
        // For example, width 100 to 200 at fraction 0.333 gives 133.3, truncated to 133.
        return new Size((int) width, (int) height);
    }
}
