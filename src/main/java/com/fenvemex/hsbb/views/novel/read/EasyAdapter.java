/*
 * ListView counterpart of BaseListAdapter. getView creates an IViewHolder and its row view only
 * when no recycled view is given, and stores the holder in the view's tag. A recycled view reuses
 * the holder from its tag. onBind then runs for the current item either way. The item list is
 * replaced as a whole by refreshItems.
 */
package com.fenvemex.hsbb.views.novel.read;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter whose rows are built by IViewHolders; the holder is kept as the row view's
 * tag, so subclasses can read it back in getView.
 */
public abstract class EasyAdapter<T> extends BaseAdapter {
    private final List<T> mList = new ArrayList<>();

    protected abstract IViewHolder<T> createViewHolder(int viewType);

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        IViewHolder<T> holder;
        // New row: the holder inflates the view, is stored as its tag, and initView runs once the
        // view exists.
        if (convertView == null) {
            holder = createViewHolder(getItemViewType(position));
            convertView = holder.createItemView(parent);
            convertView.setTag(holder);
            holder.initView();
        } else {
            // A recycled view carries its holder in its tag, so no new views are looked up for it.
            holder = (IViewHolder<T>) convertView.getTag();
        }
        holder.onBind(getItem(position), position);
        return convertView;
    }

    public void refreshItems(List<T> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across refreshItems.
        return position;
    }
}
