/*
 * Handles session events for the feedback fetch, keeping the original listener and posted params
 * so the request can be repeated unchanged.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.business.request;

import com.fenvemex.nfygframework.httpapi.legacy.base.onSessionRefrush;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.views.ToastViewManager;

import org.json.JSONObject;

class FetchFeedbackMessageSessionCallback implements onSessionRefrush {
    final FetchFeedbackMessageRequest request;
    final OnResponseListener3 listener;
    final JSONObject jsonObject;

    FetchFeedbackMessageSessionCallback(FetchFeedbackMessageRequest request, OnResponseListener3 listener, JSONObject jsonObject) {
        this.request = request;
        this.listener = listener;
        this.jsonObject = jsonObject;
    }

    @Override
    public void onRedo() {
        // The flag is set before requestData runs, so if the retry triggers another refresh, that
        // call finds it true and stops instead of looping.
        if (!request.isRefreshSession) {
            request.isRefreshSession = true;
            request.requestData(listener, jsonObject);
        }
    }

    @Override
    public void onErr() {
        // Shows a fixed Chinese login-expired toast; the caller's listener gets no callback from
        // this path.
        ToastViewManager.getInstance().showToast(request.mContext, "登录过期，请重新登录!");
    }
}
