/*
 * Draws the image, then the mask stretched over the whole view, then, while pressed, black at
 * about a fifth opacity over both.
 */
package com.fenvemex.hsbb.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

/**
 * A sign-in day's picture; pressed, it is drawn darker. A mask image set with setMaskImg is drawn
 * over the whole picture.
 */
public class MaskImageView extends AppCompatImageView {
    private static final int PRESSED_MASK = 0x33000000;
    private Drawable mMask;

    public MaskImageView(Context context) {
        this(context, null);
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaskImg(int resId) {
        mMask = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The press tint is painted in onDraw, so each press or release has to ask for a redraw
        // here.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMask != null) {
            // Bounds are set at each draw, so the mask follows size changes.
            mMask.setBounds(0, 0, getWidth(), getHeight());
            mMask.draw(canvas);
        }
        if (isPressed()) {
            canvas.drawColor(PRESSED_MASK);
        }
    }
}
