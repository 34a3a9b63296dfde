package com.fenvemex.hsad.core.databases.dao;

import org.json.JSONArray;
import org.json.JSONObject;

/** Collects "key → status" lines of a third-party ad's life, sent by AdTracker. */
public class AdStatusReporter {
    private final JSONArray lines = new JSONArray();

    public synchronized void record(String key, int status) {
        try {
            lines.put(new JSONObject().put("key", key).put("status", status).put("time", System.currentTimeMillis()));
        } catch (Throwable ignored) {
            // keys are plain strings
        }
    }

    public synchronized String toJson() {
        return lines.toString();
    }
}
