/*
 * An ItemTouchHelper.Callback that turns touch gestures into listener calls that carry adapter
 * positions. Both dragging and swiping are off until enabled through the setters. The allowed
 * directions come from the RecyclerView's layout manager: grids drag in all four directions and
 * cannot swipe, while linear lists drag along their axis and swipe across it. When the touch state
 * returns to idle, the listener's complete is called.
 */
package com.zhihu.matisse.internal.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 默认 ItemTouchHelper.Callback 实现。
 * ItemTouchHelper 回调类.
 */
public class DefaultItemTouchHelpCallback extends ItemTouchHelper.Callback {

    /**
     * When this is null, onMove reports no move and swipes and completion are not reported.
     */
    private OnItemTouchCallbackListener onItemTouchCallbackListener;

    public DefaultItemTouchHelpCallback(OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this.onItemTouchCallbackListener = onItemTouchCallbackListener;
    }

    public void setOnItemTouchCallbackListener(OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this.onItemTouchCallbackListener = onItemTouchCallbackListener;
    }

    /**
     * Checked by ItemTouchHelper on each long press, so toggling it takes effect on the next
     * gesture.
     */
    private boolean isCanDrag = false;

    private boolean isCanSwipe = false;

    public void setDragEnable(boolean canDrag) {
        isCanDrag = canDrag;
    }

    public void setSwipeEnable(boolean canSwipe) {
        isCanSwipe = canSwipe;
    }

    /**
     * 选中状态变化时调用，回到空闲状态时通知拖动完成
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Called each time the state becomes idle, for example when a dragged item is released,
        // not after every single move.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            if (onItemTouchCallbackListener != null) {
                onItemTouchCallbackListener.complete();
            }
        }
    }

    /**
     * item是否可以被拖动
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return this.isCanDrag;
    }

    /**
     * item是否可以被侧滑
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return this.isCanSwipe;
    }

    /**
     * 当Item被拖动的时候（或者横向滑动的时候）返回可以滑动的方向，在方法内设置
     * recyclerview.LayoutManager，判断布局类型、获取布局方向
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //获取布局管理器
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it has to be tested first. Otherwise
        // grids would fall into the linear branch and be limited to one axis.
        if (layoutManager instanceof GridLayoutManager) {
            // 支持多向拖动。
            int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else if (layoutManager instanceof LinearLayoutManager) {
            // 支持上下 或者 左右拖动，注意不要搞反了。
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            // An orientation that matches neither branch leaves both flags 0, so no movement is
            // allowed.
            int dragFlags = 0, swipeFlags = 0;
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                // In a horizontal list, drags run left and right and swipes run up and down.
                // Vertical lists reverse this.
                swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else if (orientation == LinearLayoutManager.VERTICAL) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }
        // Any other layout manager gets 0, which disables both drag and swipe.
        return 0;
    }


    /**
     * 当拖动item到新位置的时候被调用，返回是否已移动。
     * 在这里实现数据交换。
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (onItemTouchCallbackListener != null) {
            // getAdapterPosition may return RecyclerView.NO_POSITION (-1) while an adapter update
            // is pending, and the listener receives that value unchanged.
            return onItemTouchCallbackListener.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        // Returning false tells ItemTouchHelper that the item did not move.
        return false;
    }

    /**
     * 当item侧滑的时候，调用。
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        if (onItemTouchCallbackListener != null) {
            // The swipe direction i is not passed on, only the adapter position.
            onItemTouchCallbackListener.onSwiped(viewHolder.getAdapterPosition());
        }
    }

    /**
     * 具体拖动交换业务 回调接口。
     */
    public interface OnItemTouchCallbackListener {
        /**
         * Return true only when the data was actually moved.
         */
        boolean onMove(int oldPosition, int newPosition);

        void onSwiped(int adapterPosition);

        void complete();
    }
}
