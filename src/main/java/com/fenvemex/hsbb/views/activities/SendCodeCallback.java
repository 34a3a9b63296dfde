package com.fenvemex.hsbb.views.activities;

import android.text.TextUtils;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * The answer to a code request: a sent code starts the wait before the next one; a refusal shows
 * why and lets the user ask again.
 */
class SendCodeCallback implements CMSRequestBase.CMSRequestListener<HSCMSBase> {

    final VerifyCodeActivity activity;

    SendCodeCallback(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponseSuccess(HSCMSBase response) {
        activity.countdownSeconds = 60;
        activity.handler.post(activity.countdownTask);
    }

    @Override
    public void onReponseFailure(HSCMSBase response) {
        activity.canSendCode = true;
        if (response != null && !TextUtils.isEmpty(response.getResultMsg())) {
            activity.showToast(response.getResultMsg());
        }
    }
}
