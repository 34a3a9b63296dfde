/*
 * Sends a GET to the given URL and logs the URL once the reply is parsed as a String. Errors are
 * ignored, and nothing is returned to the caller.
 */
package com.fenvemex.hsbb.common.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MonitorReport extends WebRequestObject<String> {

    public MonitorReport(Context context, String url) {
        super(context, url);
    }

    public void report() {
        this.get(String.class, new WebObjectListener<String>() {
            @Override
            public void onReponse(String response) {
                Log.i("info", "第三方上报成功：" + url);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {

            }
        });
    }

}
