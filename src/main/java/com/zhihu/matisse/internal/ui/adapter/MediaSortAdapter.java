/*
 * Adapter for a RecyclerView of picked media. It shows each Item in a MediaSortGrid cell, reorders
 * the list in place when an item is dragged, and removes items by value. The items list is the
 * single shared state: refreshData copies into it, onMove and notifyItemRemoved(Item) edit it, and
 * getItems exposes the live list. Long presses and remove-icon taps raised by each cell come back
 * to this adapter, which passes them on to the listener given at construction.
 */
package com.zhihu.matisse.internal.ui.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.ui.widget.MediaGrid;
import com.zhihu.matisse.internal.ui.widget.MediaSortGrid;

import java.util.ArrayList;
import java.util.List;

public class MediaSortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MediaSortGrid.OnMediaSortGridClickListener {

    /**
     * Read once from the theme attribute item_placeholder and given to every cell through
     * PreBindInfo.
     */
    private final Drawable mPlaceholder;

    public ArrayList<Item> getItems() {
        return items;
    }

    /**
     * Replaces the list reference and calls no notify method, so the caller must refresh the view
     * afterwards.
     */
    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    private ArrayList<Item> items = new ArrayList<>();

    private static class MediaSortViewHolder extends RecyclerView.ViewHolder {

        private MediaSortGrid mMediaGrid;

        /**
         * The inflated view is cast directly, so the root of media_sort_item must be a
         * MediaSortGrid, or a ClassCastException is thrown here.
         */
        public MediaSortViewHolder(Context context, View itemView, Drawable mPlaceholder, int resize) {
            super(itemView);
            mMediaGrid = ((MediaSortGrid) itemView);
        }
    }

    private Context mContext;

    /**
     * Pixel size from the dimension media_sort_grid_size, passed to each cell for thumbnail
     * loading.
     */
    private final int mResize;

    private MediaSortGrid.OnMediaSortGridClickListener mListener;

    public MediaSortAdapter(Context mContext, MediaSortGrid.OnMediaSortGridClickListener mListener) {
        this.mContext = mContext;
        // Get placeholder drawable
        TypedArray ta = mContext.getTheme().obtainStyledAttributes(
                new int[]{R.attr.item_placeholder});
        mPlaceholder = ta.getDrawable(0);
        // The TypedArray must be recycled once the drawable has been read from it.
        ta.recycle();
        mResize = mContext.getResources().getDimensionPixelSize(R.dimen.media_sort_grid_size);
        this.mListener = mListener;
    }

    /**
     * Clears and refills the existing list rather than replacing it, so a reference taken earlier
     * from getItems stays current. A null argument throws in addAll.
     */
    public void refreshData(List<Item> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaSortAdapter.MediaSortViewHolder(mContext, LayoutInflater.from(mContext)
                .inflate(R.layout.media_sort_item, parent, false), mPlaceholder, mResize);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaSortAdapter.MediaSortViewHolder vh = (MediaSortAdapter.MediaSortViewHolder) holder;
        Item item = items.get(position);
        // This call must come before bindMedia, because bindMedia loads the thumbnail using the
        // stored PreBindInfo. The holder is stored too, so the cell's callbacks can report it.
        vh.mMediaGrid.preBindMedia(new MediaGrid.PreBindInfo(mResize, mPlaceholder, true, holder));
        vh.mMediaGrid.bindMedia(item);
        vh.mMediaGrid.setOnMediaGridClickListener(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onLongPressed(Item item, RecyclerView.ViewHolder viewHolder) {
        if (null != mListener) {
            mListener.onLongPressed(item, viewHolder);
        }
    }

    @Override
    public void onRemoveViewClicked(ImageView checkView, Item item, RecyclerView.ViewHolder viewHolder) {
        if (null != mListener) {
            mListener.onRemoveViewClicked(checkView, item, viewHolder);
        }
    }

    /**
     * Removes and then reinserts the item, which shifts the items in between. For [A,B,C,D] moved
     * from 0 to 2, removing A gives [B,C,D] and inserting at 2 gives [B,C,A,D]. A position outside
     * the list throws IndexOutOfBoundsException.
     */
    public boolean onMove(int fromPosition, int toPosition) {
        items.add(toPosition, items.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * The index is found with equals before removal, so the notified position is where the first
     * equal element was. An item that is not in the list is ignored.
     */
    public void notifyItemRemoved(Item item) {
        int removePos = items.indexOf(item);
        if (removePos != -1) {
            items.remove(item);
            notifyItemRemoved(removePos);
        }
    }



}
