package cn.jpush.im.android.api.callback;

/*
 * Stand-in for the JMessage IM SDK (not served by any registry): callback GetGroupInfoCallback.
 * Keeps users, conversations and messages on this machine and carries a message from its sender
 * to its receiver (see JMessageClient).
 */
public abstract class GetGroupInfoCallback {
    public GetGroupInfoCallback() {
    }

    /** The flag asks the SDK to call back on the main thread; here the callback runs at once. */
    public GetGroupInfoCallback(boolean isRunInUIThread) {
    }


    public abstract void gotResult(int responseCode, String responseMessage, cn.jpush.im.android.api.model.GroupInfo groupInfo);
}
