/*
 * Connects the frame's pull gestures to NewsInfoActivity. The check methods defer to the library's
 * default pull-up and pull-down tests. The begin methods start a request and schedule
 * refreshComplete on fixed timers, not on the response.
 */
package com.fenvemex.infoflow.activities;

import android.view.View;
import android.widget.Toast;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import com.fenvemex.infoflow.Engine;

/** 下拉刷新与上拉加载回调 */
class RefreshListener implements PtrHandler2 {
    final NewsInfoActivity activity;
    RefreshListener(NewsInfoActivity frame) {
        activity = frame;
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content,
                                        View footer) {
        return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
    }

    // 上拉加载更多
    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        activity.footer.setVisibility(View.VISIBLE);
        // Loads from the activity's startTime cursor; the frame is completed after 1000 ms whether
        // or not the response has arrived.
        activity.requestData(activity.startTime);
        frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.isLoadMore = false;
                activity.ptrFrame.refreshComplete();
            }
        }, 1000);

        activity.isLoadMore = false;

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                     View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Without a network the frame is completed after 800 ms and a toast is shown, but the
        // request below is still sent.
        if (!Engine.systemManager.chkNetConnectedStatus()) {
            frame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.ptrFrame.refreshComplete();
                }
            }, 800);
            Toast.makeText(activity, "无网络连接！", Toast.LENGTH_SHORT).show();
        }

        // An empty time makes requestData treat the response as a refresh of the newest page.
        activity.requestData("");
        frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.ptrFrame.refreshComplete();
            }
        }, 1000);

        frame.postDelayed(new DelayedRefreshTask(this), 1500);
    }
}
