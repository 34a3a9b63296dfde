/*
 * A static story page that sets its layout, enables swipe-back edge tracking with the same value
 * HelpActivity uses, and wires the shared back control to finish(). The service and broadcast
 * hooks stay empty because the page uses none.
 */
package com.fenvemex.hsbb.views.activities;

import android.view.View;

import com.fenvemex.hsbb.BaseSlideActivity;
import com.fenvemex.hsbb.R;

public class HsStoryActivity extends BaseSlideActivity {
    public HsStoryActivity() {
        super(R.layout.activity_peanut_story);
    }

    @Override
    protected void initialView() {
        getSwipeBackLayout().setEdgeTrackingEnabled(1);
        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void installService() {

    }

    @Override
    protected void uninstallService() {

    }

    @Override
    protected void installBroadcast() {

    }

    @Override
    protected void uninstallBroadcast() {

    }
}
