/*
 * RelativeLayout that asks a registered RecyclerView and ExpandableListView not to intercept
 * touches while a gesture is in progress inside it. When the finger lifts it lets them intercept
 * again. It never intercepts on its own behalf, and it consumes any touch that reaches its
 * onTouchEvent.
 */
package com.fenvemex.hsbb.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public class MapContainer extends RelativeLayout {
    private RecyclerView recyclerView;
    private ExpandableListView expandableListView;

    public MapContainer(Context context) {
        super(context);
    }

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setExpandableListView(ExpandableListView expandableListView){
        this.expandableListView = expandableListView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every action other than ACTION_UP, including DOWN and MOVE, sets the disallow flag
        // again, and UP clears it.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                if (recyclerView != null){
                    recyclerView.requestDisallowInterceptTouchEvent(false);
                }
                if (expandableListView!=null){
                    expandableListView.requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                if (recyclerView != null){
                    recyclerView.requestDisallowInterceptTouchEvent(true);
                }
                if (expandableListView!=null){
                    expandableListView.requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Returning false leaves every event to the children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes touches no child handled, so this view also receives the rest of
        // that gesture.
        return true;
    }

}
