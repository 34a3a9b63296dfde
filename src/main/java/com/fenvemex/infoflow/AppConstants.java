/*
 * Builds info-flow API addresses from Engine.config and sends GET requests through one Volley
 * queue that is created on first use. Every outcome goes to the handler's netCallBack with an
 * error flag. Having no network, or any Volley error, gives true with a tag; success gives false
 * with the address and the response body.
 */
package com.fenvemex.infoflow;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fenvemex.infoflow.biz.handler.IBusHandler;
import com.fenvemex.infoflow.web.request.RequestParameters;

/**
 * 信息流接口的地址与 GET 请求；结果与错误都交给 IBusHandler.netCallBack
 */
public class AppConstants {
    private static RequestQueue queue;

    public static String getHSApiUrl(String path, String apiVer) {
        // path must begin with a slash: base, "v1" and "/news" give base/v1/news.
        return Engine.config.http_url + "/" + apiVer + path;
    }

    public static void requestHsInfoFlowData(String path, RequestParameters params, String apiVer, IBusHandler handler) {
        commoRequest(getHSApiUrl(path, apiVer), params, handler);
    }

    public static void requestHscontentData(String path, RequestParameters params, IBusHandler handler) {
        commoRequest(Engine.config.http_url + "/content" + path, params, handler);
    }

    public static void commoRequest(final String url, RequestParameters params, final IBusHandler handler) {
        if (!Engine.systemManager.chkNetConnectedStatus()) {
            // The argument order differs from the other callbacks: here the tag comes second and
            // the address third.
            handler.netCallBack(true, "sys.noconnection.err", url);
            return;
        }
        String query = params == null ? "" : params.getRquestParam();
        // For example, url a/list?x=1 and query y=2 give a/list?x=1&y=2; a url without ? takes ?
        // before the query instead. The success callback still reports the url without the query.
        String full = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        StringRequest request = new StringRequest(Request.Method.GET, full, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handler.netCallBack(false, url, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String tag;
                // The checks run in this order. Any other VolleyError, such as a parse or auth
                // failure, gets the generic http tag, and a null message arrives as the string
                // "null".
                if (error instanceof TimeoutError) {
                    tag = "sys.time.out";
                } else if (error instanceof NoConnectionError) {
                    tag = "sys.net.err";
                } else if (error instanceof ServerError) {
                    tag = "sys.server.err";
                } else {
                    tag = "sys.loader.http.err";
                }
                handler.netCallBack(true, tag, String.valueOf(error.getMessage()));
            }
        });
        // Sets a 10 s timeout, no retries and a backoff multiplier of 1.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        // The lock means concurrent first calls create only one queue, and the queue is built from
        // Engine.application rather than a screen's context.
        synchronized (AppConstants.class) {
            if (queue == null) {
                queue = Volley.newRequestQueue(Engine.application);
            }
        }
        queue.add(request);
    }
}
