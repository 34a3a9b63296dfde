package cn.jpush.im.android.api.event;

/*
 * Stand-in for the JMessage IM SDK (not served by any registry). Keeps users, conversations and
 * messages on this machine and carries a message from its sender to its receiver (see
 * JMessageClient).
 */
public class CommandNotificationEvent {
    public enum Type {
        single,
        group
    }

    private final String msg;
    private final Type type;

    public CommandNotificationEvent(String msg, Type type) {
        this.msg = msg;
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public Type getType() {
        return type;
    }
}
