/*
 * Converts a JSON array of danmaku records into a Danmakus collection: parse accepts only a
 * JSONSource, doParse walks the array, and _parse appends at most one item per object to the one
 * shared collection. Each record's "c" string holds comma-separated time in seconds, color, type
 * and size, and its "m" field holds the text.
 */
package com.fenvemex.hsbb.chat.utils;

import android.graphics.Color;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.danmaku.parser.android.JSONSource;
import master.flame.danmaku.danmaku.util.DanmakuUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AcFunDanmakuParser extends BaseDanmakuParser {

    /**
     * A null collection is replaced by a new one, and a null or empty object returns the
     * collection unchanged.
     */
    private Danmakus _parse(JSONObject jsonObject, Danmakus danmakus) {
        if (danmakus == null) {
            danmakus = new Danmakus();
        }
        if (jsonObject == null || jsonObject.length() == 0) {
            return danmakus;
        }
        // The loop body runs once per object, so item.index is always 0 and continue only skips
        // this record.
        for (int i = 0; i < 1; ++i) {
            try {
                String[] p = jsonObject.getString("c").split(",");
                if (p.length >= 4) {
                    int type = Integer.parseInt(p[2]);
                    // type 7 (special danmaku) is not supported
                    if (type == 7) {
                        continue;
                    }
                    float textSize = Float.parseFloat(p[3]);
                    // For example, "12.5" becomes 12500 ms, and any fraction of a millisecond is
                    // truncated.
                    long time = (long) (Float.parseFloat(p[0]) * 1000); // 出现时间
                    // Forces full alpha onto the decimal RGB value, so "16777215" becomes
                    // 0xFFFFFFFF (white).
                    int color = Integer.parseInt(p[1]) | 0xFF000000;

                    BaseDanmaku item = mContext.mDanmakuFactory.createDanmaku(type, mContext);
                    if (item != null) {
                        item.setTime(time);
                        // Scales by display density minus 0.6, so size 25 on a 3.0 density screen
                        // gives 25 * 2.4 = 60.
                        item.textSize = textSize * (mDispDensity - 0.6f);
                        item.textColor = color;
                        // With alpha forced on, every color is a negative int no lower than
                        // Color.BLACK, so only pure black text gets a white shadow.
                        item.textShadowColor = color <= Color.BLACK ? Color.WHITE : Color.BLACK;
                        DanmakuUtils.fillText(item, jsonObject.optString("m", "...."));
                        item.index = i;
                        item.setTimer(mTimer);
                        danmakus.addItem(item);
                    }
                }

            } catch (JSONException e) {
            } catch (NumberFormatException e) {
            }
        }
        return danmakus;
    }

    private Danmakus doParse(JSONArray jsonArray) {
        Danmakus danmakus = new Danmakus();
        if (jsonArray == null || jsonArray.length() == 0) {
            return danmakus;
        }
        // A bad array entry is printed and skipped, and later entries still go into the same
        // collection.
        for (int i = 0; i < jsonArray.length(); ++i) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null) {
                    danmakus = _parse(jsonObject, danmakus);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return danmakus;
    }

    @Override
    public Danmakus parse() {
        IDataSource source = mDataSource;
        if (source != null && source instanceof JSONSource) {
            JSONSource jsonSource = (JSONSource) source;
            return doParse(jsonSource.data());
        } else {
            return new Danmakus();
        }
    }
}
