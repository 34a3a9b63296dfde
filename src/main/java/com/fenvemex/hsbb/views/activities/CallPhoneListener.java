/*
 * Click handler for the help center's call dialog: it closes the activity's shared
 * makePhoneDialog, clears the field, then starts an ACTION_CALL intent for a fixed tel: URI.
 */
package com.fenvemex.hsbb.views.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallPhoneListener implements View.OnClickListener {

    final HelpCenterActivity activity;

    CallPhoneListener(final HelpCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Expects makePhoneDialog to be non-null when the tap arrives.
        activity.makePhoneDialog.dismiss();
        activity.makePhoneDialog = null;
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000-123-456"));
        activity.startActivity(intent);
    }
}
