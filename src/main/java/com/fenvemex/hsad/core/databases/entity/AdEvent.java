package com.fenvemex.hsad.core.databases.entity;

import org.json.JSONObject;

/**
 * One report URL of an ad. status: 0 not due, 1 being sent, 2 sent, 3 due (or to send again).
 */
public class AdEvent {
    public int id;
    public String url;
    public String param;
    public int status;
    public int errorCode;
    public String extra;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id).put("url", url).put("param", param).put("status", status)
                    .put("errorCode", errorCode).put("extra", extra);
        } catch (Throwable ignored) {
            // keys are plain strings
        }
        return json;
    }

    public static AdEvent fromJson(JSONObject json) {
        AdEvent e = new AdEvent();
        e.id = json.optInt("id");
        e.url = json.optString("url");
        e.param = json.optString("param", null);
        e.status = json.optInt("status");
        e.errorCode = json.optInt("errorCode");
        e.extra = json.optString("extra", null);
        return e;
    }
}
