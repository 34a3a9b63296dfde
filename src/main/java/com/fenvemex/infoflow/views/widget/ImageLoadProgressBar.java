/*
 * Draws Fresco's image-loading progress as a ring plus a percentage label centred on the canvas,
 * in place of the parent's bar. The drawable level, 0 to 10000, is stored by onLevelChange and
 * read by draw, which computes the ring bounds and then calls the arc and text helpers.
 */
package com.fenvemex.infoflow.views.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.facebook.drawee.drawable.ProgressBarDrawable;

public class ImageLoadProgressBar extends ProgressBarDrawable {

    /**
     * Last drawable level received, in the 0 to 10000 range.
     */
    float level;

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint txtpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int color = 0xFFFFC022;
    final RectF oval = new RectF();
    int radius;
    Rect mBounds;

    public ImageLoadProgressBar(){
        super();
        radius = 72;
        mBounds = new Rect();

        paint.setStrokeWidth(12f);
        paint.setStyle(Paint.Style.STROKE);
    }


    /**
     * Returning true tells Drawable the level change affected appearance; invalidateSelf schedules
     * the redraw.
     */
    @Override
    protected boolean onLevelChange(int newLevel) {
        level = newLevel;
        invalidateSelf();
        return true;
    }

    /**
     * Does not call the parent's draw, so only the ring and text appear.
     */
    @Override
    public void draw(Canvas canvas) {

        // A square of side 2×radius (144 px) centred on the canvas, not on the drawable's bounds.
        oval.set(canvas.getWidth() / 2 - radius, canvas.getHeight() / 2 - radius, canvas.getWidth() / 2 + radius, canvas.getHeight() / 2 + radius);

        drawCircle(canvas, level, color);
        drawTxt(canvas, level, color);
    }

    private void drawCircle(Canvas canvas, final float progress , int color) {
        paint.setColor(color);
        // Sweep is the level scaled to 360 degrees and rounded, starting at 0 degrees with no
        // centre wedge. For example, level 2500 sweeps 90 degrees.
        canvas.drawArc(oval, 0, Math.round((progress / 10000f) * 360f), false, paint);
    }
    private void drawTxt(Canvas canvas, final float progress , int color) {

        int x = canvas.getWidth() / 2;
        int y = canvas.getHeight() / 2;

        txtpaint.setColor(color);
        txtpaint.setTextSize(24f);

        // Truncates rather than rounds: level 2500 shows "25%", and 9999 shows "99%".
        String text = String.valueOf((int) (progress / 10000 * 100)) + "%";

        txtpaint.getTextBounds(text, 0, text.length(), mBounds);

        final float textWidth = mBounds.width();
        final float textHeight = mBounds.height();


        float textX = x - textWidth / 2f;
        // Centres the text using its measured bounds, offsetting the baseline by half the text
        // height so the glyphs sit near the vertical middle.
        float textY = y + textHeight / 2f;


        canvas.drawText(text, textX, textY, txtpaint);
    }


}
