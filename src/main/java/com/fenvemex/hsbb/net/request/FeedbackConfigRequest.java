/*
 * Posts an empty signed body to the feedback settings path and turns the reply's data object into
 * a FeedbackConfig. The answer, or an error string, reaches the listener through asynchronous
 * callbacks.
 */
package com.fenvemex.hsbb.net.request;

import android.content.Context;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.model.data.FeedbackConfig;
import com.fenvemex.nfygframework.httpapi.legacy.base.onSessionRefrush;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.BaseRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.JsonResponseParser;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the old API for the feedback tab's settings, posted like the feedback requests beside it
 * (SendFeedbackMessageRequest, FetchFeedbackMessageRequest).
 */
public class FeedbackConfigRequest extends BaseRequest<FeedbackConfig> {
    private static final String API = "/fbconfig";

    public FeedbackConfigRequest(Context context) {
        super(context, API);
        // Set after the super call, so the field holds baseUrl followed by "/fbconfig".
        api = baseUrl + API;
    }

    @Override
    public void request(final OnResponseListener3<FeedbackConfig> listener, Object... args) {
        JSONObject params;
        try {
            // The request carries no fields of its own; getPostData only adds its wrapping.
            params = getPostData(new JSONObject(), 2, "");
        } catch (JSONException e) {
            // If the body cannot be built, the listener gets the generic server error and nothing
            // is sent.
            listener.onError(mContext.getString(R.string.error_server_side));
            return;
        }
        service.jsonWebPost(api, params, new JsonResponseParser<FeedbackConfig>() {
            @Override
            protected FeedbackConfig parseDData(JSONObject data) {
                // The data object is converted before onResponse runs, so the listener receives a
                // typed FeedbackConfig.
                return new FeedbackConfig(data);
            }
        }, new onSessionRefrush() {
            // Both session callbacks have empty bodies, so neither onRedo nor onErr does anything
            // here.
            @Override
            public void onRedo() {
            }

            @Override
            public void onErr() {
            }
        }, new OnResponseListener<FeedbackConfig>() {
            @Override
            public void onResponse(ResponseData<FeedbackConfig> response) {
                // Only the error code is checked. Unlike ApInfoRequest, the data is not checked
                // for null before it is passed on.
                if (response.getHdata().getErrcode() == 0) {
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
