package cn.jpush.im.android.api.model;

/*
 * Stand-in for the JMessage IM SDK (not served by any registry). Keeps users, conversations and
 * messages on this machine and carries a message from its sender to its receiver (see
 * JMessageClient).
 */
public class GroupAnnouncement {
    private final String text;
    private final UserInfo publisher;
    private final long publishTime;

    GroupAnnouncement(String text, UserInfo publisher) {
        this.text = text;
        this.publisher = publisher;
        this.publishTime = System.currentTimeMillis();
    }

    public String getText() {
        return text;
    }

    public UserInfo getPublisher() {
        return publisher;
    }

    public long getPublishTime() {
        return publishTime;
    }
}
