/*
 * ItemTouchHelper callback for a card stack: items can be swiped left or right but never dragged.
 * A finished swipe moves that item from its place in the data list to the end and refreshes the
 * whole adapter, so the list must be the one the adapter reads. While a card moves it tilts with
 * its horizontal offset. The tilt is cleared when the interaction ends.
 */
package com.fenvemex.hsbb.common.widget.recycleview.cardswipelayout;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Swiping the top card of a stack away to either side puts it at the bottom of the stack, so
 * the cards go round.
 */
public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {
    private final RecyclerView.Adapter<?> adapter;
    private final List<T> dataList;

    public CardItemTouchHelperCallback(RecyclerView.Adapter<?> adapter, List<T> dataList) {
        this.adapter = adapter;
        this.dataList = dataList;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Swiping is offered only under CardLayoutManager; any other layout manager gets no
        // movement at all.
        int swipeFlags = recyclerView.getLayoutManager() instanceof CardLayoutManager
                ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getLayoutPosition();
        // A stale or out-of-range position is ignored instead of throwing.
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        T top = dataList.remove(position);
        // Example: [A, B, C, D] with A swiped becomes [B, C, D, A].
        dataList.add(top);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // The tilt grows with distance up to 15 degrees at half the list's width. A width of 1000
        // and a dX of 250 give a ratio of 0.5, which is 7.5 degrees to the right; beyond half the
        // width the tilt stays at 15.
        float ratio = Math.min(1f, Math.abs(dX) / (recyclerView.getWidth() / 2f));
        viewHolder.itemView.setRotation(dX > 0 ? 15 * ratio : -15 * ratio);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Recycled views would otherwise keep the tilt.
        viewHolder.itemView.setRotation(0f);
    }
}
