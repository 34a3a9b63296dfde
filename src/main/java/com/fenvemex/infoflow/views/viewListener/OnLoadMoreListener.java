/*
 * Single no-argument callback for loading more content.
 */
package com.fenvemex.infoflow.views.viewListener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
