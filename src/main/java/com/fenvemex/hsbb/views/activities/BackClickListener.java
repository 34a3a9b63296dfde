package com.fenvemex.hsbb.views.activities;

import android.view.View;

/**
 * Finishes the given HelpCenterActivity when its view is tapped.
 */
class BackClickListener implements View.OnClickListener {

    final HelpCenterActivity activity;

    BackClickListener(final HelpCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
