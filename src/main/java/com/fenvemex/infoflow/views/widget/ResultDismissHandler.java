package com.fenvemex.infoflow.views.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Once the refresh result has been shown, the header scrolls back up and the layout is done.
 */
class ResultDismissHandler extends Handler {
    final PullToRefreshLayout layout;

    ResultDismissHandler(PullToRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        layout.state = PullToRefreshLayout.DONE;
        layout.scheduleRefreshTask();
    }
}
