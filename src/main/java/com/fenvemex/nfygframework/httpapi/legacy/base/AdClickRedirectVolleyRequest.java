/*
 * Volley GET request whose JSONObject result is built locally rather than read from the response
 * body. The listener given to the constructor receives that object through deliverResponse, and
 * failures reach the error listener through the base Request.
 */
package com.fenvemex.nfygframework.httpapi.legacy.base;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

public class AdClickRedirectVolleyRequest
        extends Request<JSONObject>
{
    private Response.Listener<JSONObject> listener;

    public AdClickRedirectVolleyRequest(String paramString, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
    {
        // Method 0 is Volley's GET.
        super(0, paramString, errorListener);
        this.listener = listener;
    }

    protected void deliverResponse(JSONObject paramJSONObject)
    {
        this.listener.onResponse(paramJSONObject);
    }

    // The body is ignored; only the request URL is passed on
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response)
    {
        JSONObject localJSONObject = new JSONObject();
        try
        {
            // If this put fails, the exception is only printed and an empty object is still
            // returned as a success, so a parser expecting url would then throw.
            localJSONObject.put("url", getUrl());
        }
        catch (JSONException localJSONException)
        {
            localJSONException.printStackTrace();
        }
        return Response.success(localJSONObject, HttpHeaderParser.parseCacheHeaders(response));
    }
}
