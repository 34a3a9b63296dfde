package com.fenvemex.hsad.core.request;

import com.fenvemex.hsad.core.databases.entity.AdDataEntity;
import com.fenvemex.hsad.core.util.CommonUtils;

import org.json.JSONObject;

/** One ad of an answer: its window data plus the material, kept as the JSON it came in. */
public class AdItem extends AdWindow {
    private JSONObject json;

    @Override
    protected void parseExtra(JSONObject json, String deviceCode, String mac, String imsi) {
        this.json = json;
        try {
            json.put("actionUrl", actionUrl);
            json.put("brand", brand);
            json.put("showUrlList", showUrls);
            json.put("clickUrlList", clickUrls);
            json.put("downloadUrlList", downloadUrls);
            json.put("installUrlList", installUrls);
        } catch (Throwable ignored) {
            // keys are plain strings
        }
    }

    /** The stored form of this ad, grouped under its spot, with the answer's close time. */
    public AdDataEntity toEntity(String spotNumber, int position, AdConfig2 config) {
        try {
            json.put("spotNumber", spotNumber);
            json.put("groupKey", spotNumber);
            json.put("position", position);
            json.put("timestamp", CommonUtils.formatTime(System.currentTimeMillis()));
            if (!json.has("closeTime") && config.getCloseTime() > 0) {
                json.put("closeTime", config.getCloseTime());
            }
        } catch (Throwable ignored) {
            // keys are plain strings
        }
        return new AdDataEntity(json);
    }
}
