/*
 * Wraps one ad's JSON object: the getters read fields from it, and the setters write state back
 * into the same object, so it stays the full stored form. The constructor builds five event lists
 * (show, click, download, install, vm), taking saved event objects when present and otherwise
 * making fresh events from the server's URL lists. toJsonString writes those lists back under each
 * kind's Events key, so an entity reloaded by AdDao takes the saved-events path.
 */
package com.fenvemex.hsad.core.databases.entity;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad as the server sent it (its JSON, with macros filled) plus its show, click, download and
 * install state. The whole of it is stored as that JSON.
 */
public class AdDataEntity {
    /**
     * The order fixes each list's index (show 0, click 1, download 2, install 3, vm 4), which
     * getShowEvents to getVmEvents rely on.
     */
    private static final String[] EVENT_KINDS = {"show", "click", "download", "install", "vm"};
    /**
     * Row id in the ad table; 0 until AdDao sets it, and never written into the JSON.
     */
    private int id;
    private final JSONObject json;
    /**
     * One list per EVENT_KINDS entry, in the same order.
     */
    private final List<List<AdEvent>> events = new ArrayList<>();

    public AdDataEntity() {
        this(new JSONObject());
    }

    public AdDataEntity(JSONObject json) {
        this.json = json;
        // Fresh events are numbered in one sequence across all kinds, starting at 1: two show URLs
        // and one click URL get ids 1, 2 and 3.
        int eventId = 0;
        for (String kind : EVENT_KINDS) {
            List<AdEvent> list = new ArrayList<>();
            // Saved events come before the URL list, so the event status kept in storage survives
            // a reload.
            JSONArray saved = json.optJSONArray(kind + "Events");
            if (saved != null) {
                for (int i = 0; i < saved.length(); i++) {
                    list.add(AdEvent.fromJson(saved.optJSONObject(i)));
                }
            } else {
                // The URL list is a JSON array held as text; a missing, empty or unparsable value
                // gives null and leaves the list empty.
                JSONArray urls = parseArray(json.optString(kind + "UrlList"));
                for (int i = 0; urls != null && i < urls.length(); i++) {
                    AdEvent e = new AdEvent();
                    e.id = ++eventId;
                    // New events keep their defaults: status 0, errorCode 0, and no param or
                    // extra.
                    e.url = urls.optString(i);
                    list.add(e);
                }
            }
            events.add(list);
        }
    }

    /**
     * Returns null instead of throwing, both for empty text and for text that is not a JSON array.
     */
    private static JSONArray parseArray(String text) {
        try {
            return TextUtils.isEmpty(text) ? null : new JSONArray(text);
        } catch (Throwable t) {
            return null;
        }
    }

    /** The JSON to store: the ad with its state and events. Writers of the ad hold its lock. */
    public synchronized String toJsonString() {
        try {
            for (int i = 0; i < EVENT_KINDS.length; i++) {
                JSONArray array = new JSONArray();
                for (AdEvent e : events.get(i)) {
                    array.put(e.toJson());
                }
                // Replaces the previous array each time, so the stored JSON always mirrors the
                // current lists.
                json.put(EVENT_KINDS[i] + "Events", array);
            }
        } catch (Throwable ignored) {
            // keys are plain strings
        }
        // The server's URL lists stay in the JSON, but a reload ignores them because the Events
        // arrays now exist.
        return json.toString();
    }

    /**
     * A missing key or a JSON null gives null, and never the text null that optString would return
     * for JSON null.
     */
    private String s(String key) {
        return json.isNull(key) ? null : json.optString(key, null);
    }

    /**
     * A missing or non-numeric value reads as 0.
     */
    private int i(String key) {
        return json.optInt(key);
    }

    /**
     * Any JSONException is swallowed, and the key keeps its old value.
     */
    private synchronized void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (Throwable ignored) {
            // keys are plain strings
        }
    }

    /** The files the ad needs on the device before it can be drawn. */
    public static List<String> getResourceUrls(AdDataEntity data) {
        List<String> urls = new ArrayList<>();
        // Candidates in order: image, video only when materialType is 2, zipUrl, then iframe only
        // when templateType is 9, with empty or null ones left out. For example, materialType 2
        // with image and video set gives [img, video].
        String[] candidates = {data.getImgUrl(), data.getMaterialType() == 2 ? data.getVideoUrl() : null,
                data.s("zipUrl"), data.getTemplateType() == 9 ? data.getIframeUrl() : null};
        for (String url : candidates) {
            if (!TextUtils.isEmpty(url)) {
                urls.add(url);
            }
        }
        return urls;
    }

    public JSONObject getJson() {
        return json;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGroupKey() {
        return s("groupKey");
    }

    public String getSpotNumber() {
        return s("spotNumber");
    }

    public String getAdCode() {
        return s("adNumber");
    }

    public String getTimestamp() {
        return s("timestamp");
    }

    public int getPosition() {
        return i("position");
    }

    public String getTitle() {
        return s("title");
    }

    public String getSubTitle() {
        return s("subTitle");
    }

    public String getSource() {
        return s("source");
    }

    public String getAdSource() {
        return s("adSource");
    }

    public String getFormCode() {
        return s("templateKey");
    }

    public int getTemplateType() {
        return i("templateType");
    }

    public int getMaterialType() {
        return i("materialType");
    }

    public int getDisplayType() {
        return i("displayType");
    }

    public int getHintType() {
        return i("hintType");
    }

    public String getSizeTag() {
        return s("sizeTag");
    }

    /** Seconds the ad stays before it closes by itself. */
    public int getCloseTime() {
        // Falls back to 5 when the key is missing or not numeric.
        return json.optInt("closeTime", 5);
    }

    /** "type#posId" of a third-party ad that stands in for this one. */
    public String getExtraInfo() {
        return s("extraInfo");
    }

    public int getAdType() {
        return i("adType");
    }

    public int getActionType() {
        return i("actionType");
    }

    public String getActionUrl() {
        return s("actionUrl");
    }

    public String getDeepLink() {
        return s("deepLink");
    }

    public String getBrand() {
        return s("brand");
    }

    public String getImgUrl() {
        return s("imgUrl");
    }

    public String getVideoUrl() {
        return s("videoUrl");
    }

    public String getIframeUrl() {
        return s("iframeUrl");
    }

    public String getIconUrl() {
        return s("iconUrl");
    }

    public String getAppName() {
        String name = s("appName");
        // Falls back to the brand when appName is missing or empty.
        return TextUtils.isEmpty(name) ? getBrand() : name;
    }

    public String getPackageName() {
        return s("packageName");
    }

    /** The file an app-download ad downloads: its apkUrl, else its action URL. */
    public String getApkUrl() {
        String apk = s("apkUrl");
        // Falls back to the action URL when apkUrl is missing or empty.
        return TextUtils.isEmpty(apk) ? getActionUrl() : apk;
    }

    public String getDownloadUrl() {
        return getApkUrl();
    }

    public int getUploadMode() {
        return i("uploadMode");
    }

    public int getKeepFlag() {
        return i("keepFlag");
    }

    public boolean isKept() {
        // Any non-zero keepFlag counts as kept, and a missing one reads as 0, so not kept.
        return getKeepFlag() != 0;
    }

    public boolean isUsed() {
        // Tests only that the key exists, so setUsed(0) also makes this true.
        return json.has("used");
    }

    public void setUsed(int used) {
        put("used", used);
    }

    public boolean isShowUpdated() {
        // True once showStatus is anything but 0.
        return getShowStatus() != 0;
    }

    public int getShowStatus() {
        return i("showStatus");
    }

    public void setShowStatus(int status) {
        put("showStatus", status);
    }

    public int getClickStatus() {
        return i("clickStatus");
    }

    public void setClickStatus(int status) {
        put("clickStatus", status);
    }

    public int getDownloadStatus() {
        return i("downloadStatus");
    }

    public void setDownloadStatus(int status) {
        put("downloadStatus", status);
    }

    public int getDownloadDone() {
        return i("downloadDone");
    }

    public void setDownloadDone(int status) {
        put("downloadDone", status);
    }

    public void setDownloadBytes(long bytes) {
        put("downloadBytes", bytes);
    }

    public int getInstallStatus() {
        return i("installStatus");
    }

    public void setInstallStatus(int status) {
        put("installStatus", status);
    }

    public int getVmStatus() {
        return i("vmStatus");
    }

    public void setVmStatus(int status) {
        put("vmStatus", status);
    }

    public void setUpdateTime(long time) {
        put("updateTime", time);
    }

    public List<AdEvent> getShowEvents() {
        // Returns the live list, so changes made through it show up in the next toJsonString.
        return events.get(0);
    }

    public List<AdEvent> getClickEvents() {
        return events.get(1);
    }

    public List<AdEvent> getDownloadEvents() {
        return events.get(2);
    }

    public List<AdEvent> getInstallEvents() {
        return events.get(3);
    }

    public List<AdEvent> getVmEvents() {
        return events.get(4);
    }

    public List<AdEvent> getEvents() {
        // Builds a new list in EVENT_KINDS order, show events first and vm events last; changing
        // it leaves the entity's lists as they are.
        List<AdEvent> all = new ArrayList<>();
        for (List<AdEvent> list : events) {
            all.addAll(list);
        }
        return all;
    }
}
