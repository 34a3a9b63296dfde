/*
 * Reads size and colour settings once from the SeatView style attributes. drawSeatNo then paints
 * an optional rounded background strip and one centred label for each row that has an entry in
 * rowSeats.
 */
package com.fenvemex.hsbb.movie.ui.seat.seatview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.blankj.utilcode.util.ConvertUtils;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.Seat;

import java.util.Map;

/**
 * Draws the row names in a strip at the left edge of the seat map.
 */
public class SeatNoPainter {
    private final Paint bgPaint;
    private final Paint textPaint;
    private final int seatNoWidth;
    private final int leftMargin;

    public SeatNoPainter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeatView, defStyleAttr, defStyleRes);
        // Default strip width is 14dp and default left margin is 4dp, used when the style leaves
        // them unset.
        seatNoWidth = a.getDimensionPixelOffset(R.styleable.SeatView_seat_seatNoWidth, ConvertUtils.dp2px(14));
        leftMargin = a.getDimensionPixelOffset(R.styleable.SeatView_seat_seatNoLeftMargin, ConvertUtils.dp2px(4));
        int bgColor = a.getColor(R.styleable.SeatView_seat_seatNoBackgroundColor, 0x66000000);
        int textColor = a.getColor(R.styleable.SeatView_seat_seatNoTextColor, Color.WHITE);
        // Default text size is 70% of the strip width, so a 14dp strip gives about 9.8dp text.
        float textSize = a.getDimension(R.styleable.SeatView_seat_seatNoTextSize, seatNoWidth * 0.7f);
        // The TypedArray must be recycled once all values are read; nothing reads it after this.
        a.recycle();
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(bgColor);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        // Centre alignment makes the x passed to drawText the middle of the label.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getSeatNoWidth() {
        // Reports the full horizontal room the strip needs, margin included.
        return seatNoWidth + leftMargin;
    }

    /**
     * Draws one name per row: rows are maxRow equal bands of height, starting at top. Rows with no
     * seat in rowSeats stay empty.
     */
    public void drawSeatNo(boolean drawBackground, int maxRow, Map<Integer, Seat> rowSeats, Canvas canvas,
                           float top, float height, float scale, float rowSpace, float left) {
        // Guards the division by maxRow below.
        if (maxRow <= 0) {
            return;
        }
        float x = left + leftMargin;
        if (drawBackground) {
            // A radius of half the width gives the strip fully round ends.
            float radius = seatNoWidth / 2f;
            canvas.drawRoundRect(new RectF(x, top, x + seatNoWidth, top + height), radius, radius, bgPaint);
        }
        float rowHeight = height / maxRow;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (Map.Entry<Integer, Seat> entry : rowSeats.entrySet()) {
            // Falls back to the row number as text when the seat carries no row name.
            String name = entry.getValue().getRowName();
            if (name == null) {
                name = String.valueOf(entry.getKey());
            }
            // Rows are 1-based. With height 300, maxRow 10 and rowSpace 6, rowHeight is 30, and
            // row 3 centres at top + 60 + 12 = top + 72.
            float centerY = top + (entry.getKey() - 1) * rowHeight + (rowHeight - rowSpace) / 2f;
            // Ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // until the glyphs sit centred on centerY.
            canvas.drawText(name, x + seatNoWidth / 2f, centerY - (metrics.ascent + metrics.descent) / 2f, textPaint);
        }
    }
}
