package com.fenvemex.hsbb.views.activities;

import android.view.View;

/**
 * The "connect again" line under a failed connection: back to the code boxes for a new try.
 */
class NetStatusClickListener implements View.OnClickListener {

    final VerifyCodeActivity activity;

    NetStatusClickListener(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.netStatusLayout1.setVisibility(View.GONE);
        activity.netStatusLayout.setVisibility(View.GONE);
        activity.sendCodeLayout.setVisibility(View.VISIBLE);
        activity.passwordView.clearPassword();
    }
}
