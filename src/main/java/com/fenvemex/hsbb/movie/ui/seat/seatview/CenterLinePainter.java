package com.fenvemex.hsbb.movie.ui.seat.seatview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * Draws the dashed line down the middle aisle of the seat map.
 */
public class CenterLinePainter {
    private final Paint paint;

    public CenterLinePainter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ConvertUtils.dp2px(1));
        paint.setPathEffect(new DashPathEffect(new float[]{ConvertUtils.dp2px(4), ConvertUtils.dp2px(4)}, 0));
    }

    /**
     * Draws from top to bottom at x.
     */
    public void drawCenterLine(Canvas canvas, float x, float top, float bottom) {
        canvas.drawLine(x, top, x, bottom, paint);
    }

    /**
     * Draws height pixels down from startY at x.
     */
    public void draw(Canvas canvas, int x, int startY, float height) {
        drawCenterLine(canvas, x, startY, startY + height);
    }
}
