package cn.jpush.im.android.api.event;

/*
 * Stand-in for the JMessage IM SDK (not served by any registry). Keeps users, conversations and
 * messages on this machine and carries a message from its sender to its receiver (see
 * JMessageClient).
 */
public class ChatRoomNotificationEvent {
    private final String type;

    public ChatRoomNotificationEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
