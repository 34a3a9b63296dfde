/*
 * Volley request that hands the raw response body to its listener as a byte array. Cache headers
 * are parsed from the response so the queue's cache can reuse the entry.
 */
package com.fenvemex.hsbb.common.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

public class ByteRequest extends Request<byte[]> {
    private final Object mLock = new Object();
    private final Response.Listener<byte[]> mListener;

    public ByteRequest(String url, Response.Listener<byte[]> listener,
                       Response.ErrorListener errorListener) {
        this(Method.GET, url, listener, errorListener);
    }

    public ByteRequest(int method, String url, Response.Listener<byte[]> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }


    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // Volley runs this on a worker thread. A null body becomes a ParseError. Running out of
        // memory while building the response is also returned as a ParseError instead of ending
        // the thread.
        synchronized (mLock) {
            try {


                if (response.data != null) {
                    return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
                } else {
                    return Response.error(new ParseError(response));
                }
            } catch (OutOfMemoryError e) {
                VolleyLog.e("Caught OOM for %d byte image, url=%s", response.data.length, getUrl());
                return Response.error(new ParseError(e));
            }
        }


    }

    @Override
    protected void deliverResponse(byte[] response) {
        Response.Listener<byte[]> listener;
        // The listener is read under the same lock used during parsing. It is then called outside
        // the lock, so a slow listener never holds it.
        synchronized (mLock) {
            listener = mListener;
        }
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
