/*
 * Fetches feedback messages: request builds a JSON body from the user id, flag id and limit, wraps
 * it with getPostData, and hands it to requestData for posting. The session callback can call
 * requestData again with the same params, and isRefreshSession limits that to one retry per
 * request object.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.business.request;

import android.content.Context;

import com.fenvemex.nfygframework.R;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.BaseRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseFetchFeedbackMessageData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.response.FetchFeedbackMessageParser;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchFeedbackMessageRequest extends BaseRequest<ResponseFetchFeedbackMessageData> {
    private static final String API = "/fback";
    /**
     * Starts false; the session callback sets it before re-sending, so a second session refresh on
     * the same object is ignored unless the flag is cleared.
     */
    boolean isRefreshSession;

    public FetchFeedbackMessageRequest(Context context) {
        super(context, API);
        this.baseUrl = "http://service.example/api2/wifiapp";
        // Joins baseUrl and API, so the endpoint ends in /fback.
        this.api = baseUrl + API;
        isRefreshSession = false;
    }

    @Override
    public void request(OnResponseListener3<ResponseFetchFeedbackMessageData> callback, Object... args) {
        JSONObject data = new JSONObject();
        try {
            data.put("userid", args[0]);
            // args[1] and args[2] must be Integer values; a null or another boxed type throws an
            // unchecked exception that the JSONException catch does not handle.
            data.put("flagid", (int) args[1]);
            data.put("limit", (int) args[2]);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(mContext.getString(R.string.error_server_side));
            return;
        }
        JSONObject params = null;
        try {
            params = getPostData(data, 2, "");
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(mContext.getString(R.string.error_server_side));
            return;
        }
        requestData(callback, params);
    }

    /**
     * Shared by request and the session retry; each call creates a new parser, session callback
     * and listener around the same params.
     */
    final void requestData(OnResponseListener3<ResponseFetchFeedbackMessageData> callback, JSONObject params) {
        service.jsonWebPost(api, params,
                new FetchFeedbackMessageParser(),
                new FetchFeedbackMessageSessionCallback(this, callback, params),
                new FetchFeedbackMessageResponseListener(this, callback));
    }
}
