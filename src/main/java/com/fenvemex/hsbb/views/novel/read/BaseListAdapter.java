/*
 * Bridges RecyclerView to IViewHolder row builders. onCreateViewHolder asks the subclass for an
 * IViewHolder by view type, lets it inflate the row, and wraps both in a BaseViewHolder.
 * onBindViewHolder binds the item and sets a click handler that calls the row's onClick, then the
 * onItemChecked hook, then the outside listener. refreshItems replaces the whole list and redraws
 * every row.
 */
package com.fenvemex.hsbb.views.novel.read;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter whose rows are built by IViewHolders. A tap on a row calls the row's
 * onClick, then onItemChecked, then the listener.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    protected final List<T> mList = new ArrayList<>();
    private OnItemClickListener mClickListener;

    protected abstract IViewHolder<T> createViewHolder(int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new row gets its own IViewHolder; BaseViewHolder's constructor calls initView on it
        // after the view exists.
        IViewHolder<T> viewHolder = createViewHolder(viewType);
        View view = viewHolder.createItemView(parent);
        return new BaseViewHolder<>(view, viewHolder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IViewHolder<T> iHolder = ((BaseViewHolder<T>) holder).holder;
        iHolder.onBind(getItem(position), position);
        // The click listener is replaced on every bind, so a recycled row never keeps a handler
        // from its earlier item.
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not captured from the bind, so it stays correct
            // after items move.
            int pos = holder.getAdapterPosition();
            iHolder.onClick();
            onItemChecked(v, pos);
            if (mClickListener != null) {
                mClickListener.onItemClick(v, pos);
            }
        });
    }

    /**
     * No-op hook that subclasses override to mark a checked row; it runs before the outside
     * listener.
     */
    protected void onItemChecked(View view, int position) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    public List<T> getItems() {
        // Returns the live backing list, so changes made through it need a notify call to be
        // shown.
        return mList;
    }

    /**
     * The given list's items are copied, so later changes to the caller's list do not reach the
     * adapter.
     */
    public void refreshItems(List<T> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
