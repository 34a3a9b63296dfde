package com.fenvemex.hsbb.views.activities;

import android.text.TextUtils;
import android.view.View;

import com.fenvemex.hsbb.common.JsonParse.HSUser;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.web.request.usercenter.LoginRequest;

/**
 * The answer to the code: the server's user is logged in and its account goes on to the Wi-Fi
 * login; a refused code shows why, with the line to try again.
 */
class SubmitCodeCallback implements com.fenvemex.hsbb.common.request.cms.CMSRequestBase.CMSRequestListener<HSUser> {

    final VerifyCodeActivity activity;

    SubmitCodeCallback(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponseSuccess(HSUser response) {
        LoginRequest.decodePhoneNum(response);
        LoginRequest.decodeUserId(response);
        AccountManager.getInstance().updateUser(response.getUser(), false);
        activity.submitCredentials(activity.phoneNumber, response.getUser().getUserId());
    }

    @Override
    public void onReponseFailure(HSUser response) {
        activity.connecting = false;
        activity.netStatusLayout.setVisibility(View.GONE);
        activity.netStatusLayout1.setVisibility(View.VISIBLE);
        if (response != null && !TextUtils.isEmpty(response.getResultMsg())) {
            activity.showToast(response.getResultMsg());
        }
    }
}
