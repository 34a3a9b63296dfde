/*
 * Named session hook that GetUserCreditRequest passes to jsonWebPost. It holds the request, the
 * caller's listener and the already wrapped body, so a redo can post that same body again.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.request;

import com.fenvemex.nfygframework.httpapi.legacy.base.onSessionRefrush;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.ResponseGetUserCreditData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.views.ToastViewManager;

import org.json.JSONObject;

class GetUserCreditRefreshCallback implements onSessionRefrush {

    final GetUserCreditRequest request;
    final OnResponseListener3<ResponseGetUserCreditData> listener;
    final JSONObject object;

    GetUserCreditRefreshCallback(GetUserCreditRequest request, OnResponseListener3<ResponseGetUserCreditData> listener, JSONObject object) {
        this.request = request;
        this.listener = listener;
        this.object = object;
    }

    @Override
    public void onRedo() {
        // Reads and sets the request object's own flag. The one-resend limit is therefore shared
        // by every hook built for that request instance.
        if (!request.isRefreshSession) {
            request.isRefreshSession = true;
            request.requestData(listener, object);
        }
    }

    @Override
    public void onErr() {
        // Only a toast is shown; the stored listener is not called.
        ToastViewManager.getInstance().showToast(request.mContext,
                "登录过期，请重新登录!");
    }
}
