/*
 * Drives drag-to-reorder for a RecyclerView through ItemTouchHelper, with swiping turned off. Grid
 * and staggered-grid layouts may drag in all four directions, while other layouts drag only
 * vertically. onMove refuses to swap items of different view types. Otherwise it forwards both
 * adapter positions to an adapter that implements OnItemMoveListener, and it reports the move as
 * done even when the adapter is not one. View holders implementing OnDragVHListener are told when
 * a drag starts and when it ends.
 */
package com.fenvemex.infoflow.views.viewListener;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemDragHelperCallback extends ItemTouchHelper.Callback{

    /**
     * Item拖动或滑动时State改变后的回调
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        //如果不是空闲状态，就说明是手指触摸的状态
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            //获取到操作的实例
            if (viewHolder instanceof OnDragVHListener) {
                // Runs for any non-idle action state, not only drags.
                OnDragVHListener itemTouchHelperViewHolder =
                        (OnDragVHListener) viewHolder;
                //调用手指触摸时所触发的回调
                itemTouchHelperViewHolder.onItemSelected();
            }
        }

        // Kept after the holder callback so the default selection handling still runs on the view.
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 设置是否可以滑动
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        // No item can be swiped away, which is why onSwiped can stay empty.
        return false;
    }

    /**
     * 设置是否可以长按拖动
     */
    @Override
    public boolean isLongPressDragEnabled() {
        // With this false, a drag only begins when code calls the helper's startDrag on a view
        // holder.
        return false;
    }

    /**
     * 获取动作标识
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Flags are chosen per layout manager; the swipe flags are zero in all three branches,
        // matching isItemViewSwipeEnabled.
        int dragFlags, swipeFlags, flags;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        //判断RecyclerView的布局
        if (manager instanceof GridLayoutManager) {
            //如果是网格布局，上下左右都可以拖动
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            //不允许滑动
            swipeFlags = 0;

        } else if(manager instanceof StaggeredGridLayoutManager) {
            //如果RecyclerView的布局是瀑布流网格布局，使用并集
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = 0;
        } else {
            //如果是其他的布局，只能上下拖动
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            swipeFlags = 0;
        }
        // makeMovementFlags packs the drag flags and the swipe flags into one int; for a
        // LinearLayoutManager only UP and DOWN end up set for dragging.
        flags = ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
        return flags;
    }

    /**
     * 拖动时的回调
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        //两个Item的Type不一致
        if (source.getItemViewType() != target.getItemViewType()) {
            //不允许交换
            return false;
        }
        //回调adapter的onItemMove()方法，由adapter交换数据并刷新
        if(recyclerView.getAdapter() instanceof OnItemMoveListener){
            ((OnItemMoveListener)recyclerView.getAdapter()).onItemMove(source.getAdapterPosition(),target.getAdapterPosition());
        }
        //返回true表示已移动
        return true;
    }

    /**
     * 滑动时的回调，不处理
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * Called by the {@link ItemTouchHelper} when the touch interaction of the User with the {@link RecyclerView.ViewHolder}
     * is complete and it has fully exited the "active" state,
     * so it is an appropriate place to reset View objects to their default states.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //判断是否是拖动结束的状态，并回调
        if (viewHolder instanceof OnDragVHListener) {
            // Called once the touch is over and the holder has left the active state, whether or
            // not anything moved.
            OnDragVHListener itemTouchHelperViewHolder =
                    (OnDragVHListener) viewHolder;
            itemTouchHelperViewHolder.onItemFinish();
        }
        // The base call restores the view's default state, such as its translation, after the
        // holder's own callback.
        super.clearView(recyclerView, viewHolder);
    }

}
