/*
 * Callbacks for a refresh, told whether the network is connected, and for loading more.
 */
package com.fenvemex.infoflow.views.viewListener;

public interface OnRefreshListener {
    void onRefresh(boolean isConnected);

    void onLoadMore();
}
