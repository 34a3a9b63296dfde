/*
 * Volley POST request that sends its parameter map as a form body and hands back the response body
 * parsed as a JSONObject. Success goes to the listener through deliverResponse. A body that cannot
 * be decoded, or is not a JSON object, becomes a ParseError for the error listener. Caching is
 * turned off in the constructor, so responses are neither served from nor stored in Volley's
 * cache.
 */
package com.fenvemex.nfygframework.httpapi.legacy.base;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonWebPostRequest2
        extends Request<JSONObject>
{
    private Response.Listener<JSONObject> listener;
    private HashMap<String, String> params;

    public JsonWebPostRequest2(String paramString, HashMap<String, String> paramHashMap, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
    {
        // Method 1 is Volley's POST. The map is kept by reference, so changes made to it before
        // the body is built are the ones sent.
        super(1, paramString, errorListener);
        this.listener = listener;
        this.params = paramHashMap;
        setShouldCache(false);
    }

    protected Map<String, String> getParams()
            throws com.android.volley.AuthFailureError
    {
        return this.params;
    }

    public Map<String, String> getHeaders()
            throws com.android.volley.AuthFailureError
    {
        // A new map is made on each call and holds only the form content type, so this request
        // adds no other headers.
        HashMap<String, String> localHashMap = new HashMap<>();
        localHashMap.put("Content-Type", "application/x-www-form-urlencoded");
        return localHashMap;
    }

    protected void deliverResponse(JSONObject paramJSONObject)
    {
        this.listener.onResponse(paramJSONObject);
    }

    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response)
    {
        Response<JSONObject> result;
        try
        {
            // The charset comes from the Content-Type response header; a body that is not JSON, or
            // not a JSON object, makes the JSONObject constructor throw.
            String str = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            result = Response.success(new JSONObject(str), HttpHeaderParser.parseCacheHeaders(response));
        }
        catch (UnsupportedEncodingException localUnsupportedEncodingException)
        {
            result = Response.error(new ParseError(localUnsupportedEncodingException));
        }
        catch (JSONException localJSONException)
        {
            result = Response.error(new ParseError(localJSONException));
        }
        return result;
    }
}
