/*
 * Tells whether text parses as a JSON array with org.json, treating null or unparsable text as
 * false.
 */
package com.fenvemex.hsbb.chat.utils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Checks on text received from the server.
 */
public class XmlUtil {

    public static boolean isJsonArray(String text) {
        if (text == null) {
            return false;
        }
        try {
            new JSONArray(text);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
