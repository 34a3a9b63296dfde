/*
 * Closes the help center's call dialog and clears the shared field, so the next dialog starts from
 * null.
 */
package com.fenvemex.hsbb.views.activities;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final HelpCenterActivity activity;

    DismissDialogListener(final HelpCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.makePhoneDialog.dismiss();
        activity.makePhoneDialog = null;
    }
}
