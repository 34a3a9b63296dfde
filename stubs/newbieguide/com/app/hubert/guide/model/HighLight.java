/*
 * Stand-in for NewbieGuide's (com.app.hubert.guide) HighLight, which no registry serves: a view
 * to point out, its outline shape and the guide placed beside it.
 */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {

    public enum Shape {
        CIRCLE, RECTANGLE
    }

    private final View view;
    private final Shape shape;
    private final RelativeGuide relativeGuide;

    HighLight(View view, Shape shape, RelativeGuide relativeGuide) {
        this.view = view;
        this.shape = shape;
        this.relativeGuide = relativeGuide;
    }

    public Shape getShape() {
        return shape;
    }

    public RelativeGuide getRelativeGuide() {
        return relativeGuide;
    }

    /**
     * The view's place on the screen.
     */
    public RectF getBounds() {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
