/*
 * Scales the seat map by one factor that fits it inside this view, then draws each seat at its
 * pixel position less the map's minimum left and top. setVisibleRect receives the scroll position
 * and visible size, and onDraw maps them onto the thumbnail through the map-width-to-scroll-range
 * ratio. Both setters call invalidate, so the next onDraw uses the new values.
 */
package com.fenvemex.hsbb.movie.ui.seat.seatview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenvemex.hsbb.movie.bean.Seat;

import java.util.HashMap;
import java.util.Map;

/**
 * The overview for SeatViewXY, whose seats are placed by pixel position (leftPx, topPx). It draws
 * every seat scaled to this view and a frame around the part that SeatViewXY shows.
 */
public class SeatThumbnailViewXY extends View {
    private final Map<String, Seat> seats = new HashMap<>();
    private final Paint seatPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Map and seat sizes use the large view's pixels, before this view's scale is applied.
     */
    private int seatWidth, seatHeight, mapWidth, mapHeight, minTopPx, minLeftPx;
    private int scrollX, scrollY, visibleWidth, visibleHeight, scrollRange;

    public SeatThumbnailViewXY(Context context) {
        this(context, null);
    }

    public SeatThumbnailViewXY(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setColor(Color.RED);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
    }

    /**
     * The shown part: scrolled by (scrollX, scrollY), visibleWidth by visibleHeight wide, out of a
     * horizontal scroll range of scrollRange; offset is the row-name strip left of the seats.
     */
    public void setVisibleRect(int scrollX, int scrollY, int visibleWidth, int visibleHeight, int scrollRange, int offset) {
        this.scrollX = scrollX;
        this.scrollY = scrollY;
        this.visibleWidth = visibleWidth;
        this.visibleHeight = visibleHeight;
        // Subtracting the row-name strip leaves only the seat area. The result is held at 1 or
        // more, which keeps the divisor in onDraw from reaching zero.
        this.scrollRange = Math.max(1, scrollRange - offset);
        invalidate();
    }

    public void setSeatData(Map<String, Seat> seatData, Map<Integer, Seat> rowSeats, Map<Integer, Seat> columnSeats,
                            int seatHeight, int seatWidth, int mapWidth, int mapHeight, int centerX, int minTopPx, int minLeftPx) {
        seats.clear();
        // Of the parameters, only the seats, the sizes and the minimum offsets are kept.
        seats.putAll(seatData);
        this.seatHeight = seatHeight;
        this.seatWidth = seatWidth;
        this.mapWidth = mapWidth;
        this.mapHeight = mapHeight;
        this.minTopPx = minTopPx;
        this.minLeftPx = minLeftPx;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (seats.isEmpty() || mapWidth <= 0 || mapHeight <= 0) {
            return;
        }
        // The smaller ratio keeps the aspect ratio: a 200x100 view and a 400x100 map give min(0.5,
        // 1) = 0.5.
        float scale = Math.min(getWidth() / (float) mapWidth, getHeight() / (float) mapHeight);
        for (Seat seat : seats.values()) {
            seatPaint.setColor(seat.getStatus() == 1 ? Color.LTGRAY : seat.getStatus() == 2 ? Color.GREEN : Color.DKGRAY);
            // Subtracting minLeftPx and minTopPx moves the top-left seat to the thumbnail's
            // origin.
            float left = (seat.getLeftPx() - minLeftPx) * scale;
            float top = (seat.getTopPx() - minTopPx) * scale;
            canvas.drawRect(left, top, left + seatWidth * scale, top + seatHeight * scale, seatPaint);
        }
        // Example: mapWidth 400, scale 0.5, and scrollRange 1000 less an offset of 200, which
        // gives 800, yield 0.25, so scrollX 100 lands at x = 25. The same factor is applied to y.
        float widthScale = mapWidth * scale / scrollRange;
        canvas.drawRect(scrollX * widthScale, scrollY * widthScale,
                (scrollX + visibleWidth) * widthScale, (scrollY + visibleHeight) * widthScale, framePaint);
    }
}
