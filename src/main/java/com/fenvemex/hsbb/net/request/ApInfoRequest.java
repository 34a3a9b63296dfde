/*
 * Builds a signed post from the device's list version and the list type, and sends it through the
 * base request's service. It then forwards either the raw data object or an error string to the
 * listener. Posting is asynchronous, so the listener hears back from the callbacks, not from
 * request.
 */
package com.fenvemex.hsbb.net.request;

import android.content.Context;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.services.ApListCallback;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.BaseRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.JsonResponseParser;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the old API for the newest version of the metro's access point list of a type and the
 * address of its file ({"ver", "url"}), posted like the other requests of that API.
 */
public class ApInfoRequest extends BaseRequest<JSONObject> {
    private static final String API = "/getaplist";

    public ApInfoRequest(Context context) {
        super(context, API);
    }

    /**
     * Hands the version and the type to request as args[0] and args[1], in that order.
     */
    public void send(ApListCallback callback, int lastVersion, int type) {
        request(callback, lastVersion, type);
    }

    /** args: the version the device holds, the list's type. */
    @Override
    public void request(final OnResponseListener3<JSONObject> listener, Object... args) {
        JSONObject params;
        try {
            // args must hold at least two values. They become the "ver" and "type" fields before
            // getPostData wraps them.
            params = getPostData(new JSONObject().put("ver", args[0]).put("type", args[1]), 2, "");
        } catch (JSONException e) {
            // If the body cannot be built, the listener gets the generic server error and nothing
            // is sent.
            listener.onError(mContext.getString(R.string.error_server_side));
            return;
        }
        // The parser passes the data object through unchanged, and null is given in the
        // session-refresh slot.
        service.jsonWebPost(api, params, new JsonResponseParser<JSONObject>() {
            @Override
            protected JSONObject parseDData(JSONObject data) {
                return data;
            }
        }, null, new OnResponseListener<JSONObject>() {
            @Override
            public void onResponse(ResponseData<JSONObject> response) {
                // Success needs both an error code of 0 and a non-null data object; anything else
                // becomes the generic server error.
                if (response.getHdata().getErrcode() == 0 && response.getDdata() != null) {
                    listener.onResponse(response.getDdata());
                } else {
                    listener.onError(mContext.getString(R.string.error_server_side));
                }
            }

            @Override
            public void onError(String str) {
                // Passes transport errors on with their own message.
                listener.onError(str);
            }
        });
    }
}
