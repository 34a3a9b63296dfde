/*
 * Lays out at most the first three items as a stack, each centred in the list. The item at
 * position 0 sits on top at full size, and each lower card is 5% smaller and 8 dp further down.
 * Every layout pass scraps the attached views and rebuilds the stack. The top card gets a touch
 * listener that starts an ItemTouchHelper swipe when the finger goes down.
 */
package com.fenvemex.hsbb.common.widget.recycleview.cardswipelayout;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the first rows out as a stack of cards, each smaller and lower than the one above; the
 * top card is dragged by the touch helper.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {
    private static final int SHOW_COUNT = 3;
    private static final float SCALE_GAP = 0.05f;
    private static final int TRANS_Y_GAP_DP = 8;

    private final RecyclerView mRecyclerView;
    private final ItemTouchHelper mItemTouchHelper;

    public CardLayoutManager(@NonNull RecyclerView recyclerView, @NonNull ItemTouchHelper itemTouchHelper) {
        this.mRecyclerView = recyclerView;
        this.mItemTouchHelper = itemTouchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Starting from scrap means that cards which moved to new positions are re-added in their
        // new order on each pass.
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        int shown = Math.min(count, SHOW_COUNT);
        float gap = TRANS_Y_GAP_DP * mRecyclerView.getResources().getDisplayMetrics().density;
        // Cards are added from the back to the front, so position 0 is added last and drawn over
        // the others. An empty list adds nothing.
        for (int position = shown - 1; position >= 0; position--) {
            final View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
            layoutDecoratedWithMargins(view, widthSpace / 2, heightSpace / 2,
                    widthSpace / 2 + getDecoratedMeasuredWidth(view), heightSpace / 2 + getDecoratedMeasuredHeight(view));
            // Example: position 2 is scaled to 0.90 and, at a density of 3, moved down 48 px.
            view.setScaleX(1 - SCALE_GAP * position);
            view.setScaleY(1 - SCALE_GAP * position);
            view.setTranslationY(gap * position);
            if (position == 0) {
                view.setOnTouchListener((v, event) -> {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
                        mItemTouchHelper.startSwipe(holder);
                    }
                    // Returning false lets the event continue to the card and the touch helper.
                    return false;
                });
            } else {
                // The listener is cleared on lower cards, since a recycled view may still carry it
                // from a time it was on top.
                view.setOnTouchListener(null);
            }
        }
    }
}
