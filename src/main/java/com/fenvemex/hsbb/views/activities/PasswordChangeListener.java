/*
 * Reacts only to a completed code entry: it hides the code boxes, shows the connecting status and
 * submits the activity's phone number with the entered code.
 */
package com.fenvemex.hsbb.views.activities;

import android.view.View;

import com.jungly.gridpasswordview.GridPasswordView;

/**
 * Submits the code as soon as its four boxes are filled by hand.
 */
class PasswordChangeListener implements GridPasswordView.OnPasswordChangedListener {

    final VerifyCodeActivity activity;

    PasswordChangeListener(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    /**
     * Partial input is ignored, so nothing happens until every box is filled.
     */
    @Override
    public void onTextChanged(String psw) {
    }

    @Override
    public void onInputFinish(String psw) {
        activity.sendCodeLayout.setVisibility(View.GONE);
        activity.netStatusLayout.setVisibility(View.VISIBLE);
        activity.netStatusText.setText(activity.getResources().getString(com.fenvemex.hsbb.R.string.connecting_prompt));
        activity.submitCode(activity.phoneNumber, psw);
    }
}
