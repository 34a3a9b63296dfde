/*
 * Base for subclasses that map one JSON object to a result of type T, throwing JSONException on
 * bad input.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.base;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonDataResponseParser<T> {

    public abstract T parse(JSONObject jo) throws JSONException;

}
