/*
 * Holds one ad event that could not be reported before its ad expired: the event's type and id,
 * the ad's position, and its app name, source, group key and extra text.
 * ErrorReporter.reportOrderErrors reads every field through these getters and writes each record
 * as one JSON object, under the same key names, into the array it posts to the ad server's error
 * endpoint.
 */
package com.fenvemex.hsad.core.databases.entity;

/** One ad event that could not be reported before its ad expired. */
public class UploadRecord {
    private int type;
    private int eventId;
    private int position;
    private String appName;
    private String source;
    private String groupKey;
    private String extra;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
