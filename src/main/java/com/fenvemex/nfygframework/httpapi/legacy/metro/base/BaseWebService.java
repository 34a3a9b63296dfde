/*
 * Wraps a Volley RequestQueue with typed helpers: each public method builds a Volley request, and
 * every one ends in add, which may apply a retry policy before queueing. JSON answers reach the
 * listener through deliver or, for the hdata/ddata API, through jsonWebPost's parser, which sends
 * session timeouts to the session callback when one is given. Two lazily created singletons share
 * this code but keep separate queues and retry flags; getInstance returns the one from
 * getAdBaseWebService.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.base;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fenvemex.nfygframework.httpapi.legacy.base.AdClickRedirectVolleyRequest;
import com.fenvemex.nfygframework.httpapi.legacy.base.JsonResponseParser2;
import com.fenvemex.nfygframework.httpapi.legacy.base.JsonWebPostRequest2;
import com.fenvemex.nfygframework.httpapi.legacy.base.OnJSONObjectResponseListener;
import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;
import com.fenvemex.nfygframework.httpapi.legacy.base.onSessionRefrush;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.models.ResponseData;
import com.fenvemex.nfygframework.utils.HttpHeaderStatusUtil;
import com.fenvemex.nfygframework.utils.SPValueUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Sends the old API's requests through one Volley queue, with the session cookie the server set.
 * An answer whose session expired goes to the session callback; other answers to the listener.
 * The ad and log requests (BaseRequest2, the news engine's ad helpers) have their own instance.
 */
public class BaseWebService {
    /**
     * Created on the first getBaseWebService call; the synchronized getter keeps two threads from
     * building two queues.
     */
    private static BaseWebService instance;
    private static BaseWebService adInstance;
    /**
     * Kept per instance, so setting it on one singleton leaves the other's requests on Volley's
     * default policy.
     */
    private boolean loadAdRetry;
    private final Context context;
    private final RequestQueue queue;

    private BaseWebService(Context context) {
        // The application context is kept so the long-lived singleton does not hold on to an
        // Activity the caller passed in.
        this.context = context.getApplicationContext();
        queue = Volley.newRequestQueue(this.context);
    }

    public static synchronized BaseWebService getBaseWebService(Context context) {
        if (instance == null) {
            instance = new BaseWebService(context);
        }
        return instance;
    }

    public static synchronized BaseWebService getAdBaseWebService(Context context) {
        if (adInstance == null) {
            adInstance = new BaseWebService(context);
        }
        return adInstance;
    }

    public static BaseWebService getInstance(Context context) {
        return getAdBaseWebService(context);
    }

    /** With retry on, each later request is sent again up to twice when it times out. */
    public void setLoadAdRetry(boolean loadAdRetry) {
        this.loadAdRetry = loadAdRetry;
    }

    private void add(Request<?> request) {
        // Only requests added after the flag is set get this policy; ones already queued keep
        // theirs. Two retries means up to three attempts in all, each starting from the default
        // timeout and grown by the backoff multiplier.
        if (loadAdRetry) {
            request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 2,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }
        queue.add(request);
    }

    public <T> void jsonPost(String api, JSONObject params, JsonResponseParser<T> parser, OnResponseListener<T> listener) {
        // Passes a null session callback, so a session-timeout answer reaches listener.onResponse
        // like any other answer.
        jsonWebPost(api, params, parser, null, listener);
    }

    public void jsonGetRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        add(new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener));
    }

    public void jsonArrayGetRequest(String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        add(new JsonArrayRequest(url, listener, errorListener));
    }

    public void jsonObjectGet(String url, final OnJSONObjectResponseListener listener) {
        jsonGetRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                listener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // getMessage can be null for some Volley errors, and that null is passed on to the
                // listener as is.
                listener.onError(error.getMessage());
            }
        });
    }

    public <T> void jsonGet(String api, final JsonResponseParser2<T> parser, final OnResponseListener2<T> listener) {
        jsonObjectGet(api, new OnJSONObjectResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                deliver(response, parser, listener);
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }
        });
    }

    /** Posts params as a form. */
    public <T> void jsonWebPost2(String api, HashMap<String, String> params, final JsonResponseParser2<T> parser,
                                 final OnResponseListener2<T> listener) {
        add(new JsonWebPostRequest2(api, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                deliver(response, parser, listener);
            }
        }, errorListener(listener)));
    }

    public void stringGet(String api, final OnResponseListener2<String> listener) {
        add(new StringRequest(Request.Method.GET, api, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The raw body text goes to the listener unparsed; no JSON step or deliver is
                // involved.
                listener.onResponse(response);
            }
        }, errorListener(listener)));
    }

    /** The listener gets what the parser reads from the address the ad click leads to. */
    public <T> void adClickRedirectVolleyGet(String api, final JsonResponseParser2<T> parser,
                                             final OnResponseListener2<T> listener) {
        add(new AdClickRedirectVolleyRequest(api, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                deliver(response, parser, listener);
            }
        }, errorListener(listener)));
    }

    /**
     * Runs the parser and splits its outcome: a JSONException becomes onError("JSONException") and
     * returns, so the listener hears exactly one of onError or onResponse. Other exceptions thrown
     * by the parser are not caught here.
     */
    private static <T> void deliver(JSONObject response, JsonResponseParser2<T> parser, OnResponseListener2<T> listener) {
        T result;
        try {
            result = parser.parse(response);
        } catch (JSONException e) {
            listener.onError("JSONException");
            return;
        }
        listener.onResponse(result);
    }

    /**
     * Shared by the form, string and ad-click requests, so each maps a Volley failure to the
     * listener's onError with the error's message.
     */
    private static Response.ErrorListener errorListener(final OnResponseListener2<?> listener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onError(error.getMessage());
            }
        };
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
                // An errcode of 3 with a session callback goes only to session.onErr, and the
                // listener then hears nothing for this request. Any other errcode, nonzero errors
                // included, is passed to onResponse for the caller to check.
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
        // The stored cookie is read at send time, so a cookie saved after an earlier answer
        // applies to the next post; an empty string, the default when none is saved, sends no
        // cookie.
        String cookie = SPValueUtils.readSPString(context, JsonWebGetRequest.PREFERENCES_COOKIE_KEY, "");
        if (!cookie.isEmpty()) {
            request.setSendCookie(cookie);
        }
        add(request);
    }
}
