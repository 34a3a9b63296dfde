package cn.jpush.im.android.api.content;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.UserInfo;

/*
 * Stand-in for the JMessage IM SDK (not served by any registry). Keeps users, conversations and
 * messages on this machine and carries a message from its sender to its receiver (see
 * JMessageClient).
 */
public class EventNotificationContent extends MessageContent {
    public enum EventNotificationType {
        group_member_added,
        group_member_removed,
        group_member_exit,
        group_dissolved,
        group_info_updated
    }

    private final String text;
    private EventNotificationType eventNotificationType;
    private List<String> userNames = new ArrayList<>();
    private UserInfo operatorUserInfo;

    private EventNotificationContent() {
        this.text = "";
    }

    public EventNotificationContent(String text) {
        this.text = text;
    }

    public EventNotificationContent(EventNotificationType type, List<String> userNames, UserInfo operator, String text) {
        this.text = text;
        this.eventNotificationType = type;
        this.userNames = new ArrayList<>(userNames);
        this.operatorUserInfo = operator;
    }

    public String getEventText() {
        return text;
    }

    public EventNotificationType getEventNotificationType() {
        return eventNotificationType;
    }

    public List<String> getUserNames() {
        return userNames;
    }

    public UserInfo getOperatorUserInfo() {
        return operatorUserInfo;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.eventNotification;
    }
}
