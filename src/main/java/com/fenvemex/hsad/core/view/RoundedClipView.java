/*
 * Draws MovieView content clipped to a rounded rectangle covering the measured size, using two
 * paints supplied by the owning banner.
 */
package com.fenvemex.hsad.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

class RoundedClipView extends MovieView {

    final Banner40View banner;
    final Paint paint;
    final int radius;
    final Paint borderPaint;
    
    /**
     * The rounded rectangle is drawn into the first layer with the fill paint. Content drawn into
     * the second layer is composited with borderPaint's transfer mode on restore, so with
     * Banner40View's SRC_IN paint only pixels inside the rectangle remain.
     */
    @Override
    public void draw(Canvas canvas)
    {
        RectF rectf = new RectF(0.0F, 0.0F, getMeasuredWidth(), getMeasuredHeight());
        canvas.saveLayer(rectf, paint, 31);
        canvas.drawRoundRect(rectf, radius, radius, paint);
        canvas.saveLayer(rectf, borderPaint, 31);
        super.draw(canvas);
        canvas.restore();
    }

    RoundedClipView(Banner40View banner, Context context, Paint paint, int radius, Paint borderPaint)
    {
    	super(context);
        this.banner = banner;
        this.paint = paint;
        this.radius = radius;
        this.borderPaint = borderPaint;
    }
}
