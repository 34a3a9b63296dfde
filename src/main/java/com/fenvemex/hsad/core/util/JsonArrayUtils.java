/*
 * Copies a JSON array into a list of strings; a null array gives null, and optString turns numbers
 * and other non-string items into text.
 */
package com.fenvemex.hsad.core.util;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class JsonArrayUtils {
    public static List<String> toStringList(JSONArray array) {
        if (array == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
