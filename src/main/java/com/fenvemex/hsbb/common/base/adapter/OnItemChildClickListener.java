package com.fenvemex.hsbb.common.base.adapter;

/**
 * Told when a view inside a list row (not the row itself) is clicked.
 */
public interface OnItemChildClickListener {
    void onItemChildClick(int position);
}
