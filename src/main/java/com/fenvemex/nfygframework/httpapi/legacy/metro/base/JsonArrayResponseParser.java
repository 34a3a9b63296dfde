/*
 * Turns a JSON array into a list by handing each element, in order, to the subclass's
 * parseElement.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.base;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonArrayResponseParser<T> {

    public abstract T parseElement(JSONObject jo) throws JSONException;

    public ArrayList<T> parse(JSONArray ja) throws JSONException {

        ArrayList<T> list = new ArrayList<T>();
        for (int i = 0; i < ja.length(); i++) {
            // A non-object element throws here, so one bad element fails the whole parse; an empty
            // array gives an empty list.
            JSONObject jo = ja.getJSONObject(i);
            T o = parseElement(jo);
            list.add(o);
        }
        return list;
    }
}
