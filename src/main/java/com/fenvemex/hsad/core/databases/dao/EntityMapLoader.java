/*
 * Keeps each spot's cha code and expiry in the hsad_cha preferences as one code|expiry string,
 * keyed by spot number. load parses every entry back into a CacheEntity.
 */
package com.fenvemex.hsad.core.databases.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvemex.hsad.core.databases.entity.CacheEntity;
import com.fenvemex.hsad.core.manager.CoreManager;

import java.util.HashMap;
import java.util.Map;

/** Loads the cha codes kept per spot ("code|expiry"). */
public class EntityMapLoader {
    static SharedPreferences prefs() {
        return CoreManager.sContext.getSharedPreferences("hsad_cha", Context.MODE_PRIVATE);
    }

    public Map<String, CacheEntity> load() {
        Map<String, CacheEntity> map = new HashMap<>();
        for (Map.Entry<String, ?> e : prefs().getAll().entrySet()) {
            // An entry that does not split into exactly two parts is skipped: abc|1700 gives code
            // abc with time 1700, while a|b|1700 is dropped. A non-numeric time throws
            // NumberFormatException.
            String[] parts = String.valueOf(e.getValue()).split("\\|");
            if (parts.length == 2) {
                map.put(e.getKey(), new CacheEntity(parts[0], Long.parseLong(parts[1])));
            }
        }
        return map;
    }

    public static void save(String spotNumber, String chaCode, long expireTime) {
        prefs().edit().putString(spotNumber, chaCode + "|" + expireTime).apply();
    }
}
