/*
 * Maps the feedback-fetch response to the caller's listener. Unlike the update check, success is
 * decided by isResponseCorrect on the errcode and seqno, not by errcode alone.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.business.request;

import com.fenvemex.nfygframework.R;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseHeaderData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseFetchFeedbackMessageData;
import com.fenvemex.nfygframework.utils.HttpHeaderStatusUtil;

class FetchFeedbackMessageResponseListener implements OnResponseListener<ResponseFetchFeedbackMessageData> {
    final FetchFeedbackMessageRequest request;
    final OnResponseListener3 listener;

    FetchFeedbackMessageResponseListener(FetchFeedbackMessageRequest request, OnResponseListener3 callback) {
        this.request = request;
        this.listener = callback;
    }

    @Override
    public void onResponse(ResponseData<ResponseFetchFeedbackMessageData> response) {
        ResponseHeaderData hdata = response.getHdata();
        if (request.isResponseCorrect(hdata.getErrcode(), hdata.getSeqno())) {
            listener.onResponse(response.getDdata());
        } else if (!request.isSeqCorrect(hdata.getSeqno())) {
            listener.onError("SEQNO_NOT_EQUAL");
        } else {
            listener.onError(HttpHeaderStatusUtil.parseHeaderStatus(hdata.getErrcode()));
        }
    }

    @Override
    public void onError(String msg) {
        // Null, empty and JSONException messages become the localized server-side error; any other
        // message is passed through unchanged.
        if (msg == null || msg.isEmpty() || msg.equals("JSONException")) {
            msg = request.mContext.getString(R.string.error_server_side);
        }
        listener.onError(msg);
    }
}
