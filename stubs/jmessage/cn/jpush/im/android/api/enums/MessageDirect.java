package cn.jpush.im.android.api.enums;

/*
 * Stand-in for the JMessage IM SDK (not served by any registry): message direction.
 * Keeps users, conversations and messages on this machine and carries a message from its sender
 * to its receiver (see JMessageClient).
 */
public enum MessageDirect {
    send, receive
}
