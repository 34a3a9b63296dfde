package cn.jpush.im.android.api.enums;

/*
 * Stand-in for the JMessage IM SDK (not served by any registry): message content kinds.
 * Keeps users, conversations and messages on this machine and carries a message from its sender
 * to its receiver (see JMessageClient).
 */
public enum ContentType {
    text, image, file, location, custom, eventNotification
}
