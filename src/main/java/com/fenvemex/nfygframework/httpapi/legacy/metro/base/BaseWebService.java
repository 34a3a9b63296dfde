package com.fenvemex.nfygframework.httpapi.legacy.metro.base;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.fenvemex.nfygframework.httpapi.legacy.base.onSessionRefrush;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseData;
import com.fenvemex.nfygframework.utils.HttpHeaderStatusUtil;
import com.fenvemex.nfygframework.utils.SPValueUtils;

import org.json.JSONObject;

/**
 * Sends the old API's requests through one Volley queue, with the session cookie the server set.
 * An answer whose session expired goes to the session callback; other answers to the listener.
 */
public class BaseWebService {
    private static BaseWebService instance;
    private final Context context;
    private final RequestQueue queue;

    private BaseWebService(Context context) {
        this.context = context.getApplicationContext();
        queue = Volley.newRequestQueue(this.context);
    }

    public static synchronized BaseWebService getBaseWebService(Context context) {
        if (instance == null) {
            instance = new BaseWebService(context);
        }
        return instance;
    }

    public <T> void jsonWebPost(String api, JSONObject params, final JsonResponseParser<T> parser,
                                final onSessionRefrush session, final OnResponseListener<T> listener) {
        JsonWebGetRequest request = new JsonWebGetRequest(context, api, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ResponseData<T> data;
                try {
                    data = parser.parse(response);
                } catch (Exception e) {
                    listener.onError("JSONException");
                    return;
                }
                if (data.getHdata().getErrcode() == HttpHeaderStatusUtil.SESSION_TIMEOUT && session != null) {
                    session.onErr();
                    return;
                }
                listener.onResponse(data);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onError(error.getMessage());
            }
        });
        String cookie = SPValueUtils.readSPString(context, JsonWebGetRequest.PREFERENCES_COOKIE_KEY, "");
        if (!cookie.isEmpty()) {
            request.setSendCookie(cookie);
        }
        queue.add(request);
    }
}
