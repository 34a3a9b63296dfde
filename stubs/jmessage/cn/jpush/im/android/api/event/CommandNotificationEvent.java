package cn.jpush.im.android.api.event;

/*
 * Stand-in for the JMessage IM SDK (not served by any registry). Keeps users, conversations and
 * messages on this machine and carries a message from its sender to its receiver (see
 * JMessageClient).
 */
public class CommandNotificationEvent {
    private final String msg;
    private final String type;

    public CommandNotificationEvent(String msg, String type) {
        this.msg = msg;
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public String getType() {
        return type;
    }
}
