/*
 * Holds one movie-ticket message: an int type, the busyId it refers to, and title, content and
 * creation time kept as strings. The class never checks type against busyId, so busyId can be set
 * whatever the type is.
 */
package com.fenvemex.hsbb.movie.bean;

/**
 * A message to the user about movie tickets; type 1 is about the order whose number is busyId.
 */
public class FilmMessage {
    private String busyId;
    private int type;
    private String title;
    private String content;
    private String createTime;

    public String getBusyId() {
        return busyId;
    }

    public void setBusyId(String busyId) {
        this.busyId = busyId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
