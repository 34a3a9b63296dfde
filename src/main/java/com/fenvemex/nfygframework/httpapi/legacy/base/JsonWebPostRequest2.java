package com.fenvemex.nfygframework.httpapi.legacy.base;

import com.android.volley.l;
import com.android.volley.n;
import com.android.volley.p;
import com.android.volley.t;
import com.android.volley.toolbox.i;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonWebPostRequest2
        extends p<JSONObject>
{
    private t.b_2<JSONObject> listener;
    private HashMap<String, String> params;

    public JsonWebPostRequest2(String paramString, HashMap<String, String> paramHashMap, t.b_2<JSONObject> listener, t.a_2 errorListener)
    {
        super(1, paramString, errorListener);
        this.listener = listener;
        this.params = paramHashMap;
        // Caching is switched off for every instance of this request.
        setShouldCache(false);
    }

    protected Map<String, String> getParams()
            throws com.android.volley.a_2
    {
        // Returns the caller's map itself, not a copy, so changes the caller makes after
        // construction show up here.
        return this.params;
    }

    public Map<String, String> getHeaders()
            throws com.android.volley.a_2
    {
        HashMap<String, String> localHashMap = new HashMap<>();
        // Form encoding matches the key/value map from getParams. No other headers are added here.
        localHashMap.put("Content-Type", "application/x-www-form-urlencoded");
        return localHashMap;
    }

    protected void deliverResponse(JSONObject paramJSONObject)
    {
        this.listener.onResponse(paramJSONObject);
    }

    protected t<JSONObject> parseNetworkResponse(l response)
    {
        t result;
        try
        {
            // The body must be a JSON object, so an array or non-JSON text raises JSONException.
            // Both failure kinds are wrapped in n and returned, never thrown.
            String str = new String(response.data, i.b(response.q));
            result = t.a(new JSONObject(str), i.a(response));
        }
        catch (UnsupportedEncodingException localUnsupportedEncodingException)
        {
            result = t.a(new n(localUnsupportedEncodingException));
        }
        catch (JSONException localJSONException)
        {
            result = t.a(new n(localJSONException));
        }
        return result;
    }
}
