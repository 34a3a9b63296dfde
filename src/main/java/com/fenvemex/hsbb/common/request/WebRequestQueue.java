/*
 * Holds one process-wide Volley request queue, built lazily by init, and forwards requests into it
 * once it exists.
 */
package com.fenvemex.hsbb.common.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class WebRequestQueue {

    /**
     * Shared by all callers and null until init runs, so addRequest drops requests made before
     * that.
     */
    private static RequestQueue mRequestQueue;

    //初始化
    public static synchronized void init(Context context) {
        // The synchronized method and this null check mean repeated init calls keep the first
        // queue instead of building another.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context);
        }
    }

    public static void addRequest(Request request) {
        if (request != null && mRequestQueue != null) {
            mRequestQueue.add(request);
        }
    }

}
