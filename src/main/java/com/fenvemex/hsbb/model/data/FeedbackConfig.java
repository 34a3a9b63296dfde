package com.fenvemex.hsbb.model.data;

import org.json.JSONObject;

/**
 * The feedback tab's settings as the old API answers them (its ddata, kept as sent: nothing in
 * this version of the tree reads a field of it).
 */
public class FeedbackConfig {
    private final JSONObject data;

    public FeedbackConfig(JSONObject data) {
        this.data = data;
    }
}
