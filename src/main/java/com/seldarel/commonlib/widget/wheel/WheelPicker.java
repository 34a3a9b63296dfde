/*
 * Draws up to five items, one fifth of the view's height apart, centred on the selected index. A
 * drag sets the selection from the distance moved since touch-down, counted in whole item heights.
 * The release reports the selection to the listener. setData and setSelectedItemPosition clamp the
 * index into the data without reporting it.
 */
package com.seldarel.commonlib.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of texts: the selected one in the middle, its neighbours above and below. Dragging turns
 * it an item per item height; the item it rests on is reported to the listener. The "current
 * location" item is drawn in another colour.
 */
public class WheelPicker extends View {
    /**
     * Rows drawn at once, at offsets -2 to 2 around the selection.
     */
    private static final int VISIBLE = 5;
    private List<?> data = new ArrayList<>();
    private int selected;
    private String currentLocation;
    private OnItemSelectedListener onItemSelectedListener;
    private float downY;
    /**
     * Selection at touch-down; each move is measured against it, so rounding errors do not add up
     * over the drag.
     */
    private int downSelected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public OnItemSelectedListener getOnItemSelectedListener() {
        return onItemSelectedListener;
    }

    public List<?> getData() {
        return data;
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        // When the data shrinks, the selection moves to the last item, or to 0 when the list is
        // empty.
        if (selected >= this.data.size()) {
            selected = Math.max(0, this.data.size() - 1);
        }
        invalidate();
    }

    public int getCurrentItemPosition() {
        return selected;
    }

    /** Selects position without reporting it. */
    public void setSelectedItemPosition(int position, boolean animated) {
        // With 10 items, 12 becomes 9 and -3 becomes 0; with no data, min gives -1 and max gives
        // 0.
        selected = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public void setCurrentLocation(String name) {
        currentLocation = name;
        invalidate();
    }

    private float itemHeight() {
        // At least 1, so the drag division has a divisor before layout gives the view a height.
        return Math.max(1, getHeight() / (float) VISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        for (int offset = -VISIBLE / 2; offset <= VISIBLE / 2; offset++) {
            int i = selected + offset;
            if (i < 0 || i >= data.size()) {
                continue;
            }
            String text = String.valueOf(data.get(i));
            // The current-location item takes its own colour wherever it sits; otherwise the
            // centre row is black and the others are grey.
            paint.setColor(text.equals(currentLocation) ? Color.rgb(0x1e, 0x88, 0xe5)
                    : offset == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(text, getWidth() / 2f, getHeight() / 2f + offset * h + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downSelected = selected;
                return true;
            case MotionEvent.ACTION_MOVE:
                // A downward drag moves to earlier items: with item height 40, dragging 90 px down
                // from selection 5 gives round(2.25) = 2, so the selection becomes 3.
                setSelectedItemPosition(downSelected - Math.round((event.getY() - downY) / itemHeight()), false);
                return true;
            case MotionEvent.ACTION_UP:
                // Only the release reports, so a drag across many items notifies once. Empty data
                // is skipped, because selected is then 0 but no item exists.
                if (onItemSelectedListener != null && !data.isEmpty()) {
                    onItemSelectedListener.onItemSelected(this, data.get(selected), selected);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
