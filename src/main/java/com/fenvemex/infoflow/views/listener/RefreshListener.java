package com.fenvemex.infoflow.views.listener;

/**
 * Told by the pull-to-refresh layout when a pull is released (toHome: pulled past the refresh
 * point, back to the home page) and when the list's end asks for more.
 */
public interface RefreshListener {
    void onRelease(boolean toHome);

    void onLoadMore();
}
