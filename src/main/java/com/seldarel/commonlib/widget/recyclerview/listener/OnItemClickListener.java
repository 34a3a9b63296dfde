/*
 * Passes plain item taps from the library's click listener to subclasses through
 * SimpleOnItemClick. Long clicks and clicks on child views are overridden with empty bodies, so
 * they do nothing here.
 */
package com.seldarel.commonlib.widget.recyclerview.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;

/**
 * An item-click listener for a list of BaseQuickAdapter items: taps on items come to
 * SimpleOnItemClick.
 */
public abstract class OnItemClickListener extends SimpleClickListener {
    /**
     * Subclasses implement this; it receives the adapter, the tapped view and its position
     * unchanged.
     */
    public abstract void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SimpleOnItemClick(adapter, view, position);
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
