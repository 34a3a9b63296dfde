/*
 * ReplacementSpan that draws its text range on a filled rounded rectangle. getSize reserves room
 * for the text plus padding and stores that width, and draw paints the rectangle at that width and
 * then the text.
 */
package com.fenvemex.hsbb.views.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RadiusBackgroundSpan extends ReplacementSpan {
    private int mSize;
    private int mColor;
    private int mRadius;
    private int offset = 10;

    public RadiusBackgroundSpan(int mColor, int radius) {
        this.mColor = mColor;//圆角矩形背景色
        this.mRadius = radius;//圆角半径
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the text plus one radius on each side plus offset, so 40px of text with
        // radius 8 gives 40 + 16 + 10 = 66. draw reuses this stored value.
        mSize = (int) (paint.measureText(text, start, end) + 2 * mRadius + offset);
        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        paint.setColor(mColor);
        paint.setAntiAlias(true);
        RectF rect = new RectF(x, y + paint.ascent(), x + mSize, y + paint.descent());
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);
        // The caller's colour is restored before the text is drawn, and the text starts half the
        // offset past the radius.
        paint.setColor(color);
        canvas.drawText(text, start, end, x + mRadius + offset / 2, y, paint);
    }
}
