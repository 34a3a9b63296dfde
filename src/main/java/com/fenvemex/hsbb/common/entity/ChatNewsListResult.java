/*
 * Holds one topic row's nid, title, explain text, picture, push date and zan count, with getters
 * and setters only. Unlike the other beans here, it does not implement Serializable, so it cannot
 * go through Java serialization as it stands.
 */
package com.fenvemex.hsbb.common.entity;

/**
 * One forum topic of the topic list (TopicListRequest).
 */
public class ChatNewsListResult {
    private String nid;
    private String title;
    private String explain;
    private String img;
    /**
     * Text, so the date is neither parsed nor checked here.
     */
    private String pushDate;
    /**
     * Int count that defaults to 0 when unset.
     */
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

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setPushDate(String pushDate) {
        this.pushDate = pushDate;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }
}
