package cn.jpush.im.android.api.event;

import java.util.List;

import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.model.UserInfo;

/*
 * Stand-in for the JMessage IM SDK (not served by any registry). Keeps users, conversations and
 * messages on this machine and carries a message from its sender to its receiver (see
 * JMessageClient).
 */
public class ChatRoomNotificationEvent {
    public enum Type {
        add_chatroom_admin,
        del_chatroom_admin
    }

    private final Type type;
    private final List<UserInfo> targetUsers;

    public ChatRoomNotificationEvent(Type type, List<UserInfo> targetUsers) {
        this.type = type;
        this.targetUsers = targetUsers;
    }

    public Type getType() {
        return type;
    }

    public void getTargetUserInfoList(GetUserInfoListCallback callback) {
        callback.gotResult(0, "Success", targetUsers);
    }
}
