package cn.jpush.im.android.api.callback;

/*
 * Stand-in for the JMessage IM SDK (not served by any registry): callback GetUserInfoCallback.
 * Keeps users, conversations and messages on this machine and carries a message from its sender
 * to its receiver (see JMessageClient).
 */
public abstract class GetUserInfoCallback {

    public abstract void gotResult(int responseCode, String responseMessage, cn.jpush.im.android.api.model.UserInfo info);
}
