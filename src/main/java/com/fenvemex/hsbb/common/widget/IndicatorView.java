/*
 * Draws the dots centred across the view, each a circle as tall as the view with one diameter of
 * space between dots. It draws nothing when there are fewer than two pages.
 */
package com.fenvemex.hsbb.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dots under a banner: one per page, the current one in the selected colour.
 */
public class IndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCount;
    private int mCurrent;
    private int mSelectedColor = Color.WHITE;
    private int mNormalColor = 0x7fffffff;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        mCount = count;
        // A new count also moves the mark back to the first dot.
        mCurrent = 0;
        requestLayout();
        invalidate();
    }

    public void setScreenCount(int count, int selectedColor, int normalColor) {
        mSelectedColor = selectedColor;
        mNormalColor = normalColor;
        setCount(count);
    }

    public void onScreenChange(int index) {
        // The remainder maps a position past the last page back round, so index 5 of 3 pages marks
        // dot 2.
        mCurrent = mCount == 0 ? 0 : index % mCount;
        invalidate();
    }

    public int getCurrent() {
        return mCurrent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCount <= 1) {
            return;
        }
        float radius = getHeight() / 2f;
        float gap = radius * 2;
        float total = mCount * radius * 2 + (mCount - 1) * gap;
        // With 3 dots in a 10 px high view, the row is 3 × 10 + 2 × 10 = 50 px. On a 100 px wide
        // view the centres land at 30, 50 and 70.
        float x = (getWidth() - total) / 2f + radius;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mCurrent ? mSelectedColor : mNormalColor);
            canvas.drawCircle(x, radius, radius, mPaint);
            x += radius * 2 + gap;
        }
    }
}
