/*
 * A span that takes the width of the text it covers, draws the drawable stretched over that width
 * and the line's height, then draws its own text centered horizontally on the baseline in its own
 * size and color.
 */
package com.fenvemex.hsbb.chat.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * Draws a picture (the background of a bullet message) with a text in it, in place of the text
 * it spans.
 */
public class DrawableTextSpan extends ReplacementSpan {
    private final Drawable drawable;
    private final String text;
    private final int textSize;
    private final int textColor;

    public DrawableTextSpan(Drawable drawable, String text, int textSize, int textColor) {
        this.drawable = drawable;
        this.text = text;
        this.textSize = textSize;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) paint.measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence all, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The same width getSize reported, so the picture fills exactly the space the layout gave
        // the span.
        int width = (int) paint.measureText(all, start, end);
        if (drawable != null) {
            drawable.setBounds((int) x, top, (int) x + width, bottom);
            drawable.draw(canvas);
        }
        // A copy keeps the size and color changes out of the layout's shared paint.
        Paint textPaint = new Paint(paint);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        float textWidth = textPaint.measureText(text);
        // Centering example: a span 100 wide with text 60 wide starts the text 20 pixels in.
        canvas.drawText(text, x + (width - textWidth) / 2, y, textPaint);
    }
}
