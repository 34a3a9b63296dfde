/*
 * Lays out the items in one line through LinearLayoutManager and, once attach has run, makes
 * scrolling come to rest with an item centred. After every scroll step and every completed layout,
 * each visible child's distance from the centre, measured in its own size, goes to an optional
 * transformer. smoothScrollToPosition uses a scroller that aims the target's centre at the list's
 * centre, so it matches where the snap helper stops. The transformer field is the only state
 * shared between the scroll listener and the layout callback.
 */
package com.fenvemex.hsbb.common.binding.viewadapter.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gallery: a row (or column) whose items snap to the centre; the transformer is told how far
 * each item is from the centre (0 at the centre, 1 one item away).
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    private ItemTransformer mItemTransformer;

    public GalleryLayoutManager(int orientation) {
        // Any orientation other than VERTICAL becomes HORIZONTAL, and the layout is never
        // reversed.
        super(null, orientation == VERTICAL ? VERTICAL : HORIZONTAL, false);
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        // Null is allowed and makes transformChildren do nothing. A new transformer reaches the
        // current children only at the next scroll or layout.
        mItemTransformer = itemTransformer;
    }

    public void attach(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(this);
        // LinearSnapHelper throws IllegalStateException if the list already has an
        // OnFlingListener, so a second attach on the same list fails here.
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                transformChildren();
            }
        });
    }

    /** Scrolls the item to the middle of the gallery, where the snap brings items to rest. */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // The two centres are halved separately with integer division. For example, with
                // box 0..1000 and view 100..300 the result is 500 - 200 = 300, which moves the
                // view's centre to 500.
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Runs after layout so that items are transformed on first display and after data changes,
        // before any scroll happens.
        transformChildren();
    }

    private void transformChildren() {
        if (mItemTransformer == null) {
            return;
        }
        boolean horizontal = getOrientation() == HORIZONTAL;
        float center = horizontal ? getWidth() / 2f : getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            float size = horizontal ? child.getWidth() : child.getHeight();
            // The fraction is negative before the centre and positive after it. For example, with
            // width 1000 the centre is 500, and a child at 600..900 gets (750 - 500) / 300 ≈ 0.83.
            // A zero size gives 0 rather than dividing by zero.
            mItemTransformer.transformItem(this, child, size == 0 ? 0 : (childCenter - center) / size);
        }
    }
}
