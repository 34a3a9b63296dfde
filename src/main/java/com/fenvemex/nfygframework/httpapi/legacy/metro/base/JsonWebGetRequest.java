/*
 * Volley JSON object request that saves a session cookie from responses into shared preferences
 * and sends only the headers set through setSendCookie. parseNetworkResponse checks Set-Cookie
 * before the normal JSON parsing. getHeaders returns the map that setSendCookie fills, so the
 * cookie must be set before Volley sends the request.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.base;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import android.content.Context;
import android.util.Log;

import com.fenvemex.nfygframework.utils.SPValueUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsonWebGetRequest extends JsonObjectRequest {
    /**
     * Preference key under which the session cookie string is stored.
     */
    public static final String PREFERENCES_COOKIE_KEY = "cookie_preferences";
    private Context mContext;
    private final static String COOKIE_KEY = "Cookie";
    /**
     * Replaces the default headers entirely; it starts empty, so without setSendCookie the request
     * sends no extra headers.
     */
    private Map<String, String> mHeaders = new HashMap<>(1);
    private final static String SET_COOKIE_KEY = "Set-Cookie";
    public JsonWebGetRequest(Context context, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, jsonRequest, listener, errorListener);
        mContext = context;
    }



    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // The cookie is checked first, so the session is saved even when the body then fails to
        // parse.
        checkSessionCookie(response.headers);
        return super.parseNetworkResponse(response);
    }
    /**
     * Checks the response headers for session cookie and saves it
     * if it finds it.
     * @param headers Response Headers.
     */
    public final void checkSessionCookie(Map<String, String> headers) {
        if (headers != null) {
            if (headers.containsKey(SET_COOKIE_KEY)) {

                String cookie = headers.get(SET_COOKIE_KEY);
                    // Only a cookie containing we.session.id is saved, overwriting any earlier
                    // one; other Set-Cookie values are not stored.
                    if(cookie.contains("we.session.id")) {
                        SPValueUtils.saveSPString(mContext,PREFERENCES_COOKIE_KEY,cookie);
                    }
                    // Logged for every Set-Cookie header, saved or not, without printing the
                    // value.
                    Log.i(COOKIE_KEY, "Set-Cookie header received");
            }
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return mHeaders;
    }

    /**
     * Adds session cookie to headers.
     * @param cookie cookie value to send
     */
    public void setSendCookie(String cookie) {
        // Repeated calls replace the previous Cookie value rather than appending to it.
        mHeaders.put(COOKIE_KEY, cookie);
    }

}
