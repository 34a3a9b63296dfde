/*
 * Lays the seats on a grid of maxColumn by maxRow equal cells stretched over the view and colours
 * them by status, then draws the frame scaled from fractions to pixels. setSeatData and
 * setScreenRect store their input and call invalidate, so the next onDraw uses it.
 */
package com.fenvemex.hsbb.movie.ui.seat.seatview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenvemex.hsbb.movie.bean.Seat;

import java.util.ArrayList;
import java.util.List;

/**
 * A small overview of the whole seat map with a frame around the part that SeatView shows.
 * The frame comes as fractions (0 to 1) of the map.
 */
public class SeatThumbnailView extends View {
    private final List<Seat> seats = new ArrayList<>();
    /**
     * Starts as the whole map, from 0 to 1 on both axes.
     */
    private final RectF screenRect = new RectF(0, 0, 1, 1);
    private final Paint seatPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxRow, maxColumn;

    public SeatThumbnailView(Context context) {
        this(context, null);
    }

    public SeatThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setColor(Color.RED);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
    }

    public void setScreenRect(RectF rect) {
        // Copies the values, so later changes to the caller's RectF do not reach this view.
        screenRect.set(rect);
        invalidate();
    }

    public void setSeatData(List<Seat> data) {
        seats.clear();
        // Copies the seats into this view's own list.
        seats.addAll(data);
        // The bounds restart at 0 each time, so row and column numbers are taken as 1-based.
        maxRow = 0;
        maxColumn = 0;
        for (Seat seat : seats) {
            maxRow = Math.max(maxRow, seat.getRow());
            maxColumn = Math.max(maxColumn, seat.getColumn());
        }
        invalidate();
    }

    public void clearSeatData() {
        seats.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Also guards the divisions by maxRow and maxColumn. After clearSeatData the list is
        // empty, so nothing but the background is drawn.
        if (seats.isEmpty() || maxRow == 0 || maxColumn == 0) {
            return;
        }
        // Example: a width of 200 and maxColumn 20 give 10px cells, so column 3 starts at x = 20.
        float cellW = getWidth() / (float) maxColumn;
        float cellH = getHeight() / (float) maxRow;
        for (Seat seat : seats) {
            // Status 1 is drawn light grey, status 2 green, and any other status dark grey.
            seatPaint.setColor(seat.getStatus() == 1 ? Color.LTGRAY : seat.getStatus() == 2 ? Color.GREEN : Color.DKGRAY);
            float left = (seat.getColumn() - 1) * cellW;
            float top = (seat.getRow() - 1) * cellH;
            // The 1px inset on each side leaves a 2px gap between neighbouring cells.
            canvas.drawRect(left + 1, top + 1, left + cellW - 1, top + cellH - 1, seatPaint);
        }
        canvas.drawRect(screenRect.left * getWidth(), screenRect.top * getHeight(),
                screenRect.right * getWidth(), screenRect.bottom * getHeight(), framePaint);
    }
}
