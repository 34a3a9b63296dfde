package com.fenvemex.hsbb.chat.entity;

import android.graphics.drawable.Drawable;

/**
 * What a row of the conversation list shows: name, last message, its time, the unread count
 * (empty when none) and whether reminders are off.
 */
public class ChatMsgItemBean {
    private String msgName;
    private Object msgContent;
    private String msgTime;
    private String msgCount;
    private boolean isRemind;
    private Drawable msgStatusBitmap;

    public ChatMsgItemBean(String msgName, Object msgContent, String msgTime, String msgCount, boolean isRemind) {
        this.msgName = msgName;
        this.msgContent = msgContent;
        this.msgTime = msgTime;
        this.msgCount = msgCount;
        this.isRemind = isRemind;
    }

    public String getMsgName() {
        return msgName;
    }

    public Object getMsgContent() {
        return msgContent;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public String getMsgCount() {
        return msgCount;
    }

    public boolean isRemind() {
        return isRemind;
    }

    public Drawable getMsgStatusBitmap() {
        return msgStatusBitmap;
    }
}
