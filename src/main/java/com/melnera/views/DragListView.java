/*
 * Lets rows be reordered by dragging: a press that lands on a row's handle is intercepted, so the
 * list stops scrolling and its own touch handler takes every later event of the gesture; as the
 * finger crosses rows the listener is told of each step, and the listener must move the adapter's
 * data itself.
 */
package com.melnera.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A list whose rows are moved by dragging their handle (the view with the drag image id): each
 * time the finger reaches another row, the listener moves the dragged row there.
 */
public class DragListView extends ListView {
    private int dragImageSourceId;
    private DragItemChangeListener listener;
    /**
     * The row the dragged item sits on now, or INVALID_POSITION when no drag is under way; it
     * decides whether onTouchEvent handles the gesture or passes it on.
     */
    private int dragPosition = INVALID_POSITION;

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragImageSourceId(int id) {
        dragImageSourceId = id;
    }

    public void setDragItemChangeListener(DragItemChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            View handle = row == null ? null : row.findViewById(dragImageSourceId);
            Rect hit = new Rect();
            if (handle != null) {
                handle.getHitRect(hit);
                // getHitRect is in the handle's parent's coordinates; adding the row's left and
                // top brings it into the list's, where the touch point is, which holds when the
                // handle sits directly in the row.
                hit.offset(row.getLeft(), row.getTop());
            }
            if (handle != null && hit.contains((int) ev.getX(), (int) ev.getY())) {
                dragPosition = position;
                return true;
            }
            dragPosition = INVALID_POSITION;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (position != INVALID_POSITION && position != dragPosition && listener != null) {
                    listener.onItemMove(dragPosition, position);
                    // Reports step by step: dragging from row 2 over row 3 reports 2 to 3, then
                    // over row 4 reports 3 to 4.
                    dragPosition = position;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                return true;
            default:
                return true;
        }
    }
}
