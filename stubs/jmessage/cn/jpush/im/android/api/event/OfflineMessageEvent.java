package cn.jpush.im.android.api.event;

import java.util.List;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

/*
 * Stand-in for the JMessage IM SDK (not served by any registry). Keeps users, conversations and
 * messages on this machine and carries a message from its sender to its receiver (see
 * JMessageClient).
 */
public class OfflineMessageEvent {
    private final Conversation conversation;
    private final List<Message> offlineMessageList;

    public OfflineMessageEvent(Conversation conversation, List<Message> offlineMessageList) {
        this.conversation = conversation;
        this.offlineMessageList = offlineMessageList;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public List<Message> getOfflineMessageList() {
        return offlineMessageList;
    }
}
