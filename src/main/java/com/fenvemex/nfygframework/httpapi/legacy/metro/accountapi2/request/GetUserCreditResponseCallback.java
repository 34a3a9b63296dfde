/*
 * Result hook for GetUserCreditRequest. It turns a parsed reply or a transport error into one call
 * on the caller's OnResponseListener3, using the request's header checks and its context for error
 * text.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.request;

import com.fenvemex.nfygframework.R;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.ResponseGetUserCreditData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseHeaderData;
import com.fenvemex.nfygframework.utils.HttpHeaderStatusUtil;

class GetUserCreditResponseCallback implements OnResponseListener<ResponseGetUserCreditData>{

    final GetUserCreditRequest request;
    final OnResponseListener3<ResponseGetUserCreditData> listener;
    GetUserCreditResponseCallback(GetUserCreditRequest request, OnResponseListener3<ResponseGetUserCreditData> listener){
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onResponse(ResponseData<ResponseGetUserCreditData> data) {
        ResponseHeaderData hdata = data.getHdata();
        // Success passes only the body data on. On failure the seqno check comes first, so a
        // rejected seqno reports "SEQNO_NOT_EQUAL" even if errcode also signals an error.
        if (request.isResponseCorrect(hdata.getErrcode(), hdata.getSeqno())) {
            listener.onResponse(data.getDdata());
        } else if (!request.isSeqCorrect(hdata.getSeqno())) {
            listener.onError("SEQNO_NOT_EQUAL");
        } else {
            listener.onError(HttpHeaderStatusUtil.parseHeaderStatus(hdata.getErrcode()));
        }
    }

    @Override
    public void onError(String errStr) {
        if (errStr != null) {
            if (errStr.equals("SESSION TIMEOUT")) {
                // nothing is done for a session timeout here
            }
        }
        // null, "" and "JSONException" are replaced by the error_server_side string. For example,
        // a parser's "JSONException" reaches the listener as that localized text, while other
        // messages pass through unchanged.
        if (errStr == null || errStr.isEmpty()
                || errStr.equals("JSONException")) {
            errStr = request.mContext.getString(R.string.error_server_side);
        }
        listener.onError(errStr);
    }

}
