package com.fenvemex.nfygframework.httpapi.legacy.metro.base;

import com.android.volley.l;
import com.android.volley.toolbox.t;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends its body as a string, so the declared body type decides only the encoding, not the
 * response type.
 */
public class JsonArrayRequest extends t<JSONArray> {
    // Volley request methods: 0 is GET, 1 is POST.
    public JsonArrayRequest(String url, com.android.volley.t.b_2<JSONArray> listener, com.android.volley.t.a_2 errorListener) {
        super(0, url, null, listener, errorListener);
    }

    public JsonArrayRequest(String url, JSONArray jsonRequest, com.android.volley.t.b_2<JSONArray> listener,
                            com.android.volley.t.a_2 errorListener)
    {
        // A null array selects method 0 with no body; otherwise method 1 carries the array's JSON
        // text.
        super(jsonRequest == null ? 0 : 1, url, jsonRequest == null ? null : jsonRequest.toString(), listener, errorListener);
    }

    public JsonArrayRequest(String url, JSONObject jsonRequest, com.android.volley.t.b_2<JSONArray> listener,
                            com.android.volley.t.a_2 errorListener)
    {
        // Same method choice for an object body; the response is still typed as a JSON array.
        super(jsonRequest == null ? 0 : 1, url, jsonRequest == null ? null : jsonRequest.toString(), listener, errorListener);
    }


    @Override
    protected com.android.volley.t<JSONArray> parseNetworkResponse(l response) {
        return null;
    }
}
