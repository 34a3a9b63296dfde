/*
 * Order list screen whose content comes entirely from its layout; the activity only closes itself
 * from the back button and hides the img_line view.
 */
package com.fenvemex.hsbb.views.activities;

import android.view.View;

import com.fenvemex.hsbb.BaseSlideActivity;
import com.fenvemex.hsbb.R;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseSlideActivity {
    public MyOrderActivity() {
        super(R.layout.activity_my_order);
    }

    @Override
    protected void initialView() {
        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
         // Hides img_line, as the member screens also do.
         findViewById(R.id.img_line).setVisibility(View.GONE);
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
