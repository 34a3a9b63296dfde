/*
 * Contract for turning one JSON object into a typed model; implementations may throw JSONException
 * when required fields are missing.
 */
package com.fenvemex.nfygframework.httpapi.legacy.base;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseParser2<T>
{
    public abstract T parse(JSONObject paramJSONObject)
            throws JSONException;
}
