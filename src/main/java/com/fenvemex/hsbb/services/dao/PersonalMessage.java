/*
 * Holds one message with its link, title, body, read flag and time. Only the read flag can change
 * after construction, through setIsRead. Every other field is fixed by the six-argument
 * constructor or left at its default by the empty one.
 */
package com.fenvemex.hsbb.services.dao;

/**
 * A message to the user kept on the device (PersonalMessageManager).
 */
public class PersonalMessage {
    private Long id;
    private String url;
    private String title;
    private String content;
    private boolean isRead;
    private long time;

    public PersonalMessage() {
    }

    public PersonalMessage(Long id, String url, String title, String content, boolean isRead, long time) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.content = content;
        this.isRead = isRead;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public long getTime() {
        return time;
    }
}
