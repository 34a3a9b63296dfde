/*
 * Immutable integer x and y coordinate used by animations; both values are fixed in the
 * constructor and only read back through the getters.
 */
package com.fenvemex.hsbb.views.infoflow.view;

/**
 * 动画中的坐标点，配合 PointEvaluator 使用
 */
public class Point {

    private final int x;
    private final int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
