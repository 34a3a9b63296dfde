/*
 * Volley request that sends an optional JSON body and parses the response body into a JSONArray.
 * Each constructor picks GET when the body is null and POST otherwise, and parseNetworkResponse
 * decodes the reply before it reaches a listener.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.base;

import java.io.UnsupportedEncodingException;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonArrayRequest extends JsonRequest<JSONArray> {
    // Volley request methods: 0 is GET, 1 is POST.
    public JsonArrayRequest(String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(0, url, null, listener, errorListener);
    }

    /**
     * A null array sends a GET with no body; any other array is sent as POST, serialized with
     * toString, so [1,2] goes as the text "[1,2]".
     */
    public JsonArrayRequest(String url, JSONArray jsonRequest, Response.Listener<JSONArray> listener,
                            Response.ErrorListener errorListener)
    {
        super(jsonRequest == null ? 0 : 1, url, jsonRequest == null ? null : jsonRequest.toString(), listener, errorListener);
    }

    /**
     * Same choice for an object body; only the request is an object, and the reply is still parsed
     * as an array.
     */
    public JsonArrayRequest(String url, JSONObject jsonRequest, Response.Listener<JSONArray> listener,
                            Response.ErrorListener errorListener)
    {
        super(jsonRequest == null ? 0 : 1, url, jsonRequest == null ? null : jsonRequest.toString(), listener, errorListener);
    }


    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        try {
            // Charset comes from the Content-Type header, falling back to PROTOCOL_CHARSET when
            // none is given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            return Response.success(new JSONArray(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            // An unknown charset or text that is not a JSON array both reach the error listener as
            // a ParseError.
            return Response.error(new ParseError(e));
        }
    }
}
