package com.fenvemex.hsad.core.request;

import org.json.JSONObject;

/** A message of the ad protocol: read from and written to JSON. */
public class BaseModel2 {
    public void parseJson(JSONObject json) {
    }

    public JSONObject toJson(JSONObject json) {
        return json == null ? new JSONObject() : json;
    }
}
