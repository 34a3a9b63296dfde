/*
 * Interpolates linearly between two Point values for a property animator, truncating the result to
 * whole coordinates.
 */
package com.fenvemex.hsbb.views.infoflow.view;

import android.animation.TypeEvaluator;

/**
 *
 * 自定义估值器
 * */
public class PointEvaluator implements TypeEvaluator {

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {

        Point startPoint = (Point) startValue;

        Point endPoint = (Point) endValue;

        float x = startPoint.getX() + fraction * (endPoint.getX() - startPoint.getX());//原坐标 + fraction * (终坐标 - 原坐标)
        float y = startPoint.getY() + fraction * (endPoint.getY() - startPoint.getY());

        // The cast truncates toward zero: start x 10, end x 20, fraction 0.25 gives 12.5, stored
        // as 12.
        return new Point((int) x, (int) y);
    }
}
