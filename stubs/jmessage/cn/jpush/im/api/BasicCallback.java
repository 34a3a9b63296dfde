package cn.jpush.im.api;

/*
 * Stand-in for the JMessage IM SDK (not served by any registry): result callback.
 * Keeps users, conversations and messages on this machine and carries a message from its sender
 * to its receiver (see JMessageClient).
 */
public abstract class BasicCallback {

    public BasicCallback() {
    }

    public BasicCallback(boolean isRunInUIThread) {
    }

    public abstract void gotResult(int responseCode, String responseMessage);
}
