/*
 * Holds one system message as string code, message, id, title and body text, with its creation
 * time as a Joda-Time DateTime; every field is null until its setter runs.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.business.models;

import org.joda.time.DateTime;

/** One system message. */
public class ResponseSystemMessageDetailData {
    private String code;
    private String codemsg;
    private String id;
    private String title;
    private String info;
    /**
     * A Joda DateTime, which is immutable, so sharing the stored object with callers cannot change
     * it; filling it needs the answer's time turned into a DateTime first.
     */
    private DateTime createTime;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodemsg() {
        return codemsg;
    }

    public void setCodemsg(String codemsg) {
        this.codemsg = codemsg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public DateTime getCreateTime() {
        return createTime;
    }

    public void setCreateTime(DateTime createTime) {
        this.createTime = createTime;
    }
}
