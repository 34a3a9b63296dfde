package cn.jpush.im.android.api.options;

/*
 * Stand-in for the JMessage IM SDK (not served by any registry): sending options.
 * Keeps users, conversations and messages on this machine and carries a message from its sender
 * to its receiver (see JMessageClient).
 */
public class MessageSendingOptions {
    private boolean needReadReceipt;
    private boolean customNotificationEnabled;
    private String notificationTitle;
    private String notificationText;

    public void setNeedReadReceipt(boolean needReadReceipt) {
        this.needReadReceipt = needReadReceipt;
    }

    public boolean isNeedReadReceipt() {
        return needReadReceipt;
    }

    public void setCustomNotificationEnabled(boolean enabled) {
        this.customNotificationEnabled = enabled;
    }

    public void setNotificationTitle(String title) {
        this.notificationTitle = title;
    }

    public void setNotificationText(String text) {
        this.notificationText = text;
    }
}
