/*
 * Adapts the statistics module interface to the Umeng MobclickAgent API, turning the URL-encoded
 * JSON strings from StatisticsManager into maps. Each implemented send catches its own exceptions,
 * prints them and passes them to StatisticsManager.errorLog.
 */
package com.fenvemex.hsbb.statistics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * UM统计模块
 */
public class UmengMoudleImpl implements IStatModule {

    @Override
    public String getName() {
        // Returns the same string as StatisticsManager.UM, which is how addModule sees this module
        // as already registered.
        return UmengMoudleImpl.class.getName();
    }

    @Override
    public void send(Context context, String eventId) {
        try {
            MobclickAgent.onEvent(context, eventId);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void send(Context context, String eventId, String json) {
        try {
            // A string that cannot be decoded or parsed yields an empty map, and the event is
            // still sent with it.
            MobclickAgent.onEventObject(context, eventId, JsonToHashMap(json));
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void send(Context context, String eventId, String value, String jsonObj) {

    }

    @Override
    public void send(Context context, String eventId, Map<String, String> map) {
        try {
            MobclickAgent.onEvent(context, eventId, map);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void send(Context context, String eventId, String value, Map<String, String> map) {
        try {
            // value must parse as an int; otherwise NumberFormatException is caught and logged,
            // and the event is not sent.
            MobclickAgent.onEventValue(context, eventId, map, Integer.valueOf(value));
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }


    /**
     * URL-decodes the string, parses it as JSON and stringifies each top-level value;
     * %7B%22a%22%3A1%7D becomes {"a":1}, then a -> "1". On any failure it returns the entries
     * collected so far, possibly none, and it always prints the map to standard output.
     */
    public static HashMap<String, Object> JsonToHashMap(String str) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        try {
            str = URLDecoder.decode(str, "UTF-8");
            JSONObject jsonObj = new JSONObject(str);//str是要查询要json字符串
            Iterator<String> it = jsonObj.keys();
            while (it.hasNext()) {
                String key = String.valueOf(it.next()).toString();
                map.put(key, jsonObj.get(key).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println(map);
        return map;
    }
}
