/*
 * Callback taking the position of a clicked item.
 */
package com.fenvemex.infoflow.views.viewListener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
