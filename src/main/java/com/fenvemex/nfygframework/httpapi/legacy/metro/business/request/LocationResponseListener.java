/*
 * Routes the location response to the caller: errcode 0 delivers the parsed ResponseCityModel, and
 * any other code is mapped to a message by HttpHeaderStatusUtil. Unlike the other listeners, this
 * one makes no seqno check.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.business.request;

import com.fenvemex.nfygframework.R;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseHeaderData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseCityModel;
import com.fenvemex.nfygframework.utils.HttpHeaderStatusUtil;

class LocationResponseListener implements OnResponseListener<ResponseCityModel> {
    final LocationRequest request;
    /**
     * A raw OnResponseListener3, so the parsed data reaches the caller without a generic type
     * check.
     */
    final OnResponseListener3 listener;

    LocationResponseListener(LocationRequest request, OnResponseListener3 listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onResponse(ResponseData<ResponseCityModel> response) {
        ResponseHeaderData hdata = response.getHdata();
        if (hdata.getErrcode() == 0) {
            listener.onResponse(response.getDdata());
        } else {
            listener.onError(HttpHeaderStatusUtil.parseHeaderStatus(hdata.getErrcode()));
        }
    }

    @Override
    public void onError(String msg) {
        // Null, empty and JSONException messages are replaced by the localized server-side error
        // from the request's mContext; other messages pass through unchanged.
        if (msg == null || msg.isEmpty() || msg.equals("JSONException")) {
            msg = request.mContext.getString(R.string.error_server_side);
        }
        listener.onError(msg);
    }
}
