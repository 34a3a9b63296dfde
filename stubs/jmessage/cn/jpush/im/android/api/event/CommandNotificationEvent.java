package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;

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
    private final UserInfo sender;

    public CommandNotificationEvent(String msg, Type type, UserInfo sender) {
        this.msg = msg;
        this.type = type;
        this.sender = sender;
    }

    public String getMsg() {
        return msg;
    }

    public Type getType() {
        return type;
    }

    public void getSenderUserInfo(GetUserInfoCallback callback) {
        callback.gotResult(sender == null ? 898002 : 0, sender == null ? "user not exist" : "Success", sender);
    }
}
