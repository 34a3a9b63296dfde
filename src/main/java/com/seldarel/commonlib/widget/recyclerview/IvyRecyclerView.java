package com.seldarel.commonlib.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The metro module's list view: a RecyclerView that can bring an item to its top.
 */
public class IvyRecyclerView extends RecyclerView {
    public IvyRecyclerView(Context context) {
        super(context);
    }

    public IvyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Scrolls so that the item at position comes to the top of a linear list. */
    public void smartScrollToPosition(int position) {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
    }
}
