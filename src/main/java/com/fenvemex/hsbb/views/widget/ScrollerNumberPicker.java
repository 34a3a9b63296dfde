/*
 * Shows a list of strings as five rows with the selected one in the middle band, and moves the
 * selection one row at a time as the finger drags past half a row. offset holds the part of the
 * drag not yet turned into a step and shifts the drawn rows. Each step reports through selecting;
 * lifting the finger resets offset to 0 and reports the final item through endSelect.
 */
package com.fenvemex.hsbb.views.widget;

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
 * 竖向滚动选择器：显示五行，中间一行为选中项；拖动结束后停在最近的一项并回调 endSelect
 */
public class ScrollerNumberPicker extends View {
    private static final int SHOW_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArrayList<String> data = new ArrayList<String>();
    private int selected;
    private float offset;
    private float lastY;
    private OnSelectListener onSelectListener;

    public ScrollerNumberPicker(Context context) {
        this(context, null);
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> list) {
        data.clear();
        data.addAll(list);
        // If the new list is shorter, the selection moves to the last item, or to 0 for an empty
        // list.
        if (selected >= data.size()) {
            selected = Math.max(0, data.size() - 1);
        }
        invalidate();
    }

    public void setDefault(int index) {
        if (index >= 0 && index < data.size()) {
            selected = index;
            offset = 0;
            invalidate();
        }
    }

    public int getDefault() {
        return selected;
    }

    public int getSelected() {
        return selected;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    private float itemHeight() {
        // One fifth of the view height. Before layout the height is 0, so 1 is returned to keep
        // the step size nonzero.
        return getHeight() > 0 ? getHeight() / (float) SHOW_COUNT : 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // 拖过半行即换到相邻项
                while (offset > itemHeight() / 2 && selected > 0) {
                    selected--;
                    offset -= itemHeight();
                    selecting();
                }
                while (offset < -itemHeight() / 2 && selected < data.size() - 1) {
                    selected++;
                    offset += itemHeight();
                    selecting();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                if (onSelectListener != null && !data.isEmpty()) {
                    // The empty check guards data.get; setData and the step loops keep selected
                    // inside the list otherwise.
                    onSelectListener.endSelect(getId(), data.get(selected));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void selecting() {
        if (onSelectListener != null) {
            onSelectListener.selecting(getId(), data.get(selected));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        paint.setTextSize(h * 0.5f);
        float centerY = getHeight() / 2f + offset;
        for (int i = 0; i < data.size(); i++) {
            // Each row is placed by its distance from the selected index, and rows lying more than
            // one row beyond the view are skipped.
            float y = centerY + (i - selected) * h;
            if (y < -h || y > getHeight() + h) {
                continue;
            }
            paint.setColor(i == selected ? Color.BLACK : Color.GRAY);
            // Subtracting half of ascent plus descent centres the glyphs on y: an ascent of -30
            // and a descent of 8 put the baseline 11 px below y.
            canvas.drawText(data.get(i), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, getHeight() / 2f - h / 2, getWidth(), getHeight() / 2f - h / 2, paint);
        canvas.drawLine(0, getHeight() / 2f + h / 2, getWidth(), getHeight() / 2f + h / 2, paint);
    }

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }
}
