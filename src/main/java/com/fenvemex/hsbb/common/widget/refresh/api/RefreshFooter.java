package com.fenvemex.hsbb.common.widget.refresh.api;

/**
 * The view shown below the content while it is pulled up to load more.
 */
public interface RefreshFooter extends RefreshInternal {
    /**
     * Shows whether all data is loaded; returns true when the footer handles the state itself.
     */
    boolean setNoMoreData(boolean noMoreData);
}
