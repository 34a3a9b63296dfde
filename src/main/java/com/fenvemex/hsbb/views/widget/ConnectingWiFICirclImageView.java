/*
 * Draws a white quarter-circle stroke that turns around the view. While the view is visible it
 * redraws itself about every 16 ms, and each frame starts the arc 6 degrees further on.
 */
package com.fenvemex.hsbb.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * 连接中的旋转圆弧，ConnectWiFiRelativelayout 在 WiFi 图标外围显示
 */
public class ConnectingWiFICirclImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int startAngle = 0;

    public ConnectingWiFICirclImageView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting the oval by half the 6 px stroke keeps the whole stroke inside the view; a 100
        // px view gives an oval running from 3 to 97.
        float half = paint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, startAngle, 90, false, paint);
        // 可见时每帧转 6 度
        startAngle = (startAngle + 6) % 360;
        // Once the view is hidden the loop stops, and only another invalidate starts it again.
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(16);
        }
    }
}
