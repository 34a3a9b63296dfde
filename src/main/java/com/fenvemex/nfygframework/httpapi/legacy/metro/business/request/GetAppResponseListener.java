/*
 * Routes the getapp response to the caller: errcode 0 delivers the parsed body, and any other code
 * becomes an error string.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.business.request;

import com.fenvemex.nfygframework.R;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseHeaderData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseGetAppData;
import com.fenvemex.nfygframework.utils.HttpHeaderStatusUtil;

class GetAppResponseListener implements OnResponseListener<ResponseGetAppData> {
    final OnResponseListener3 listener;
    final GetAppRequest request;

    GetAppResponseListener(GetAppRequest request, OnResponseListener3 listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onResponse(ResponseData<ResponseGetAppData> response) {
        ResponseHeaderData hdata = response.getHdata();
        if (hdata.getErrcode() == 0) {
            listener.onResponse(response.getDdata());
        } else if (request.isResponseCorrect(hdata.getErrcode(), hdata.getSeqno())) {
            listener.onError("SEQNO_NOT_EQUAL");
        } else {
            listener.onError(HttpHeaderStatusUtil.parseHeaderStatus(hdata.getErrcode()));
        }
    }

    @Override
    public void onError(String msg) {
        // Null, empty and JSONException messages are swapped for the localized server-side error,
        // read through the request's own context field.
        if (msg == null || msg.isEmpty() || msg.equals("JSONException")) {
            msg = request.context.getString(R.string.error_server_side);
        }
        listener.onError(msg);
    }
}
