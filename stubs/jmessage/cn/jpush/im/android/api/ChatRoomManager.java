package cn.jpush.im.android.api;

import cn.jpush.im.api.BasicCallback;

/*
 * Stand-in for the JMessage IM SDK (not served by any registry). Keeps users, conversations and
 * messages on this machine and carries a message from its sender to its receiver (see
 * JMessageClient).
 */
public class ChatRoomManager {

    /** Chat rooms are not kept here: leaving one always succeeds. */
    public static void leaveChatRoom(long roomId, BasicCallback callback) {
        callback.gotResult(0, "Success");
    }
}
