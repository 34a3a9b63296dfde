/*
 * Drives drag-to-reorder for a RecyclerView of channels through ItemTouchHelper. Grid layouts can
 * drag in four directions and other layouts only vertically, and swiping is off. onMove refuses
 * moves between different view types or onto a channel whose isEdit is 0. Otherwise it asks the
 * adapter, if it implements OnItemMoveListener, to swap the two positions. Drag start and release
 * are reported to view holders that implement OnDragVHListener.
 */
package com.fenvemex.hsbb.views.infoflow.view;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenvemex.hsbb.common.db.entity.infoflow.HSChannel;

import java.util.List;

public class InfoFlowDragHelperCallback extends ItemTouchHelper.Callback {
    /**
     * Only read here, in onMove, so whatever reorders the items must keep this list in step with
     * adapter positions.
     */
    private List<HSChannel> itemsList;

    /**
     * constructor
     */
    public InfoFlowDragHelperCallback(List<HSChannel> itemsList) {
        this.itemsList = itemsList;
    }

    /**
     * isLongPressDragEnabled 是否处理拖动事件
     * isItemViewSwipeEnabled 是否处理滑动事件
     *
     * @return 标识是否处理滑动事件 以及拖拽的方向
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // A grid can move items sideways as well as up and down, while a linear list moves them
        // only vertically. The swipe flags passed below are 0.
        int dragFlags = (layoutManager instanceof GridLayoutManager ||
                layoutManager instanceof StaggeredGridLayoutManager) ? ItemTouchHelper.LEFT |
                ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN : ItemTouchHelper.UP |
                ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press dragging off, a drag only starts when ItemTouchHelper.startDrag is
        // called for a holder.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    //拖动item进行位置交换时调用，交给实现 OnItemMoveListener 的 adapter 做数据交换
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // The list index is one below the adapter position, so target adapter position 3 checks
        // itemsList index 2. A target with isEdit 0 stays fixed.
        if (viewHolder.getItemViewType() == target.getItemViewType()
                && itemsList.get(target.getAdapterPosition() - 1).getIsEdit() == 0) {
            return false;
        }
        if (recyclerView.getAdapter() instanceof OnItemMoveListener) {

            OnItemMoveListener drageAdapter = (OnItemMoveListener) recyclerView.getAdapter();
            drageAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        // Returns true whether or not the adapter implements OnItemMoveListener.
        return true;
    }

    //侧滑删除，这里不做处理
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * 激活选中拖动之后，通知 ViewHolder 已被选中
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state, drag or swipe, marks the holder as selected. The idle state only
        // falls through to the superclass.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof OnDragVHListener) {
                OnDragVHListener itemViewHolder = (OnDragVHListener) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 拖动完成后，通知 ViewHolder 拖动结束
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof OnDragVHListener) {
            OnDragVHListener itemViewHolder = (OnDragVHListener) viewHolder;
            itemViewHolder.onItemFinish();
        }
        super.clearView(recyclerView, viewHolder);
    }
}
