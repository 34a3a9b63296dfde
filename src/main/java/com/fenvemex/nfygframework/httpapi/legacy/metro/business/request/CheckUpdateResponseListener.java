/*
 * Turns the raw update-check response into a call on the caller's OnResponseListener3: an errcode
 * of 0 delivers the parsed body, and any other code is reported as an error string.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.business.request;

import com.fenvemex.nfygframework.R;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseHeaderData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseCheckUpdateData;
import com.fenvemex.nfygframework.utils.HttpHeaderStatusUtil;

class CheckUpdateResponseListener implements OnResponseListener<ResponseCheckUpdateData> {
    final OnResponseListener3 listener;
    final CheckUpdateRequest request;

    CheckUpdateResponseListener(CheckUpdateRequest request, OnResponseListener3 l) {
        this.request = request;
        this.listener = l;
    }

    @Override
    public void onResponse(ResponseData<ResponseCheckUpdateData> response) {
        ResponseHeaderData hdata = response.getHdata();
        if (hdata.getErrcode() == 0) {
            listener.onResponse(response.getDdata());
        } else if (request.isResponseCorrect(hdata.getErrcode(), hdata.getSeqno())) {
            listener.onError("SESSION TIMEOUT");
        } else {
            listener.onError(HttpHeaderStatusUtil.parseHeaderStatus(hdata.getErrcode()));
        }
    }

    @Override
    public void onError(String msg) {
        // Null, empty and the literal JSONException message are replaced by the localized
        // server-side error, so the caller never receives a blank or parser-internal message.
        if (msg == null || msg.isEmpty() || msg.equals("JSONException")) {
            msg = request.mContext.getString(R.string.error_server_side);
        }
        listener.onError(msg);
    }
}
