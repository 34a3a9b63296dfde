/*
 * Sends a like for one item as a GET, parses the reply with ZanParser and forwards either the
 * result or the logged error message to the caller's listener.
 */
package com.fenvemex.infoflow.web.request;

import android.content.Context;
import android.util.Log;

import com.fenvemex.infoflow.model.entity.ZanEntiy;
import com.fenvemex.nfygframework.httpapi.legacy.base.BaseRequest2;
import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;

public class ZanRequest extends BaseRequest2<ZanEntiy> {

    /**
     * Built once in the constructor from id, so each instance targets a single item. The id is
     * inserted without URL encoding.
     */
    private String api;

    public ZanRequest(Context context, String id) {
        super(context, "/log/register/");
        api = "http://card.metro.service.example:8033/api/v1/like/" + id + "?like_type=spider";
    }

    @Override
    public void request(final OnResponseListener2<ZanEntiy> listener, String... paramaters) {
        service.jsonGet(api, new ZanParser(), new OnResponseListener2<ZanEntiy>() {
            @Override
            public void onResponse(ZanEntiy jsonResponse) {
                listener.onResponse(jsonResponse);
            }

            @Override
            public void onError(String message) {
                Log.d("App", "error message :" + message);
                listener.onError(message);
            }
        });
    }
}
