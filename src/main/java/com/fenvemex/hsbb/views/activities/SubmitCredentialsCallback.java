/*
 * Once AccountManager reports the authentication, clears the activity's connecting flag and
 * finishes it; the phone number passed in is not used.
 */
package com.fenvemex.hsbb.views.activities;

import com.fenvemex.hsbb.common.utils.AccountManager;

/**
 * The Wi-Fi login is done: the screen closes.
 */
class SubmitCredentialsCallback implements AccountManager.AuthenticateCallback {

    final VerifyCodeActivity activity;

    SubmitCredentialsCallback(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthenticated(String phone) {
        activity.connecting = false;
        activity.finish();
    }
}
