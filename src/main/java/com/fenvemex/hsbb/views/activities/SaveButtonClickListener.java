/*
 * Forwards a click on the save button to the activity's submitInput; the listener holds nothing
 * but the activity.
 */
package com.fenvemex.hsbb.views.activities;

import android.view.View;

/**
 * The save button of the action bar.
 */
class SaveButtonClickListener implements View.OnClickListener {

    final AccountInfoEditActivity activity;

    SaveButtonClickListener(AccountInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitInput();
    }
}
