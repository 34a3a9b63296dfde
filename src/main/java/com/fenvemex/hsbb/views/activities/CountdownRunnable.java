package com.fenvemex.hsbb.views.activities;

import android.view.View;

/**
 * Counts the wait before a new code may be requested: one second a step, shown in time_num; at
 * zero the fetch button comes back and a new request is allowed.
 */
class CountdownRunnable implements Runnable {

    final VerifyCodeActivity activity;

    CountdownRunnable(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.countdownSeconds > 0) {
            activity.timeNumText.setText(String.valueOf(activity.countdownSeconds));
            activity.timeNumText.setVisibility(View.VISIBLE);
            activity.timeNumHintText.setVisibility(View.VISIBLE);
            activity.fetchCodeButton.setVisibility(View.GONE);
            activity.countdownSeconds--;
            activity.handler.postDelayed(this, 1000);
        } else {
            activity.timeNumText.setVisibility(View.GONE);
            activity.timeNumHintText.setVisibility(View.GONE);
            activity.fetchCodeButton.setVisibility(View.VISIBLE);
            activity.canSendCode = true;
        }
    }
}
