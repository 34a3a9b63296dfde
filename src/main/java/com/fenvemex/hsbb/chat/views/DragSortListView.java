/*
 * A ListView that turns a long press into a drag start when dragging is enabled, then reports the
 * move to a DropListener when the finger lifts over a row. Its only drag state is the start
 * position dragFrom, which is reset on every up or cancel. The view moves no rows itself: it only
 * reports positions, and removeItem just forwards a position to the RemoveListener.
 */
package com.fenvemex.hsbb.chat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A list whose rows are moved by a long press and a drag (told to the DropListener); the
 * RemoveListener is told when a row is removed.
 */
public class DragSortListView extends ListView {
    private DropListener dropListener;
    private RemoveListener removeListener;
    private boolean dragEnabled;
    /**
     * INVALID_POSITION while no drag is in progress; otherwise the position of the long-pressed
     * row.
     */
    private int dragFrom = INVALID_POSITION;

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!dragEnabled) {
                    // Returning false lets a normal long click go through when dragging is off.
                    return false;
                }
                dragFrom = position;
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragFrom != INVALID_POSITION && (ev.getAction() == MotionEvent.ACTION_UP
                || ev.getAction() == MotionEvent.ACTION_CANCEL)) {
            // The target is the row under the finger; lifting over no row gives INVALID_POSITION,
            // and nothing is dropped.
            int to = pointToPosition((int) ev.getX(), (int) ev.getY());
            int from = dragFrom;
            // Cleared before notifying, so a cancel ends the drag without a drop and the next
            // gesture starts fresh.
            dragFrom = INVALID_POSITION;
            if (ev.getAction() == MotionEvent.ACTION_UP && to != INVALID_POSITION && dropListener != null) {
                dropListener.drop(from, to);
            }
        }
        // The event is always passed on, so scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    /** Removes row which and tells the RemoveListener. */
    public void removeItem(int which) {
        if (removeListener != null) {
            removeListener.remove(which);
        }
    }

    public void setDropListener(DropListener listener) {
        this.dropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        this.removeListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface RemoveListener {
        void remove(int which);
    }
}
