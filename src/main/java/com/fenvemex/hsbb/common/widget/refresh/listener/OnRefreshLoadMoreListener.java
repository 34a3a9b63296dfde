package com.fenvemex.hsbb.common.widget.refresh.listener;

/**
 * Both the refresh and the load-more callback in one listener.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
