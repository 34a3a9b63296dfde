package com.fenvemex.hsbb.common.entity;

/**
 * One forum topic of the topic list (TopicListRequest).
 */
public class ChatNewsListResult {
    private String nid;
    private String title;
    private String explain;
    private String img;
    private String pushDate;
    private int zanCount;

    public String getNid() {
        return nid;
    }

    public String getTitle() {
        return title;
    }

    public String getExplain() {
        return explain;
    }

    public String getImg() {
        return img;
    }

    public String getPushDate() {
        return pushDate;
    }

    public int getZanCount() {
        return zanCount;
    }
}
