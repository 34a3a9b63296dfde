package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

/*
 * Stand-in for the JMessage IM SDK (not served by any registry): text content.
 * Keeps users, conversations and messages on this machine and carries a message from its sender
 * to its receiver (see JMessageClient).
 */
public class TextContent extends MessageContent {
    private final String text;

    public TextContent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.text;
    }
}
