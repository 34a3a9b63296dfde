/*
 * Sends a GET to a fixed recommendation address with the article code as its query and a
 * User-Agent supplied by the caller, then hands the response text to a PlistaRecListener.
 */
package com.fenvemex.hsbb.web.request.infoflow;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fenvemex.hsbb.common.request.WebRequestObject;
import com.fenvemex.hsbb.common.request.WebRequestQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * plista相关推荐：按文章取推荐列表（json 文本），原样交给页面
 */
public class PlistaRecommendRequest extends WebRequestObject<String> {

    private final String userAgent;

    public PlistaRecommendRequest(Context context, String userAgent) {
        super(context, "https://cmsapi.service.example/v1/news/recommend");
        this.userAgent = userAgent;
    }

    public void addParams(String articleCode) {
        Map<String, String> query = new HashMap<>();
        query.put("articleCode", articleCode);
        setQueryParams(query);
    }

    /**
     * The listener gets the text only when the request succeeds.
     */
    public void get(final PlistaRecListener listener) {
        // The URL is fixed when the StringRequest is built from CombineParams(), so addParams has
        // to run before get. Each call also replaces the inherited request field with a new
        // request.
        request = new StringRequest(Request.Method.GET, CombineParams(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Returns a fresh map, so User-Agent is the only header this request adds.
                Map<String, String> headers = new HashMap<>();
                headers.put("User-Agent", userAgent);
                return headers;
            }
        };
        // Queued on WebRequestQueue, which sends the request; get returns without waiting for the
        // answer.
        WebRequestQueue.addRequest(request);
    }

    public interface PlistaRecListener {
        void onResponse(String recommendStr);
    }
}
