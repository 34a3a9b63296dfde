package com.fenvemex.hsbb.common.widget.recycleview;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the project's RecyclerView adapters: the adapter hands each row's data to
 * bindViewData, and reports clicks through OnItemClickListener with the row's position.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private final View mItemView;
    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
        mItemView = itemView;
    }

    public View getmItemView() {
        return mItemView;
    }

    /**
     * The view that marks the row as selected; the whole row unless a holder names another.
     */
    public View getSingleView() {
        return mItemView;
    }

    /**
     * Finds a view of the row by id, once.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mItemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public void bindViewData(T data, int position) {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
