package com.fenvemex.nfygframework.httpapi.legacy.base;

import com.android.volley.l;
import com.android.volley.p;
import com.android.volley.t;
import com.android.volley.toolbox.i;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the listener a new JSON object built from the request, in the shape
 * AdRedirectResponseParser reads.
 */
public class AdClickRedirectVolleyRequest
        extends p<JSONObject>
{
    private t.b_2<JSONObject> listener;

    public AdClickRedirectVolleyRequest(String paramString, t.b_2<JSONObject> listener, t.a_2 errorListener)
    {
        super(0, paramString, errorListener);
        // The listener is not checked for null here, and deliverResponse calls it directly.
        this.listener = listener;
    }

    protected void deliverResponse(JSONObject paramJSONObject)
    {
        this.listener.onResponse(paramJSONObject);
    }

    // The body is ignored; only the request URL is passed on
    protected t<JSONObject> parseNetworkResponse(l response)
    {
        JSONObject localJSONObject = new JSONObject();
        try
        {
            localJSONObject.put("url", getUrl());
        }
        catch (JSONException localJSONException)
        {
            localJSONException.printStackTrace();
        }
        return t.a(localJSONObject, i.a(response));
    }
}
