package com.fenvemex.infoflow.views.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Each tick of the layout's refresh task moves the pulled header back by one step: to the refresh
 * height while refreshing, else all the way up; there the ticks stop, and a dismissed result
 * (DONE) goes back to the normal state.
 */
class ScrollBackHandler extends Handler {
    final PullToRefreshLayout layout;

    ScrollBackHandler(PullToRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        float target = layout.state == PullToRefreshLayout.STATE_REFRESHING ? layout.refreshHeight : 0;
        layout.moveDistance = Math.max(target, layout.moveDistance - layout.scrollStep);
        if (layout.moveDistance <= target) {
            if (layout.refreshTask != null) {
                layout.refreshTask.cancel();
                layout.refreshTask = null;
            }
            if (layout.state == PullToRefreshLayout.DONE) {
                layout.setState2(PullToRefreshLayout.STATE_NORMAL);
            }
        }
        layout.requestLayout();
    }
}
