/*
 * Immutable integer width and height pair used by animations; both values are set once in the
 * constructor and only read back through the getters.
 */
package com.fenvemex.hsbb.views.infoflow.view;

/**
 * 动画中的宽高，配合 SizeEvaluator 使用
 */
public class Size {

    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
