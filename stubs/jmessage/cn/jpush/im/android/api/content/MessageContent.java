package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

/*
 * Stand-in for the JMessage IM SDK (not served by any registry): message content base.
 * Keeps users, conversations and messages on this machine and carries a message from its sender
 * to its receiver (see JMessageClient).
 */
public abstract class MessageContent {
    private final java.util.Map<String, String> stringExtras = new java.util.HashMap<>();

    public void setStringExtra(String key, String value) {
        stringExtras.put(key, value);
    }

    public String getStringExtra(String key) {
        return stringExtras.get(key);
    }

    public java.util.Map<String, String> getStringExtras() {
        return stringExtras;
    }

    public abstract ContentType getContentType();
}
