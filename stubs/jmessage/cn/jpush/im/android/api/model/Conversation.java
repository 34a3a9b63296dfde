/*
 * Keeps one user's message list for a chat in memory, so sending, receiving and retracting only
 * change lists in this process, and retractMessage calls its callback before returning, where the
 * SDK goes through its server and answers later.
 */
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.api.BasicCallback;

/*
 * Stand-in for the JMessage IM SDK (not served by any registry). Keeps users, conversations and
 * messages on this machine and carries a message from its sender to its receiver (see
 * JMessageClient).
 */
public class Conversation {
    private static int nextId = 1;

    private final String id;
    private final UserInfo owner;
    private final ConversationType type;
    private final String targetId;
    private final Object targetInfo;
    private final List<Message> messages = new ArrayList<>();
    private int unReadMsgCnt;
    private String extra = "";

    Conversation(UserInfo owner, ConversationType type, String targetId, Object targetInfo) {
        synchronized (Conversation.class) {
            this.id = String.valueOf(nextId++);
        }
        this.owner = owner;
        this.type = type;
        this.targetId = targetId;
        this.targetInfo = targetInfo;
    }

    /** The logged-in user's single conversation with userName, created if missing; null when logged out. */
    public static Conversation createSingleConversation(String userName, String appKey) {
        return ImStore.singleConversation(ImStore.me(), userName, appKey, true);
    }

    public static Conversation createSingleConversation(String userName) {
        return createSingleConversation(userName, null);
    }

    public static Conversation createGroupConversation(long groupId) {
        return ImStore.groupConversation(ImStore.me(), groupId, true);
    }

    public String getId() {
        return id;
    }

    UserInfo getOwner() {
        return owner;
    }

    public ConversationType getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    /** A UserInfo for a single conversation, a GroupInfo for a group. */
    public Object getTargetInfo() {
        return targetInfo;
    }

    public String getTitle() {
        if (targetInfo instanceof UserInfo) {
            return ((UserInfo) targetInfo).getDisplayName();
        }
        if (targetInfo instanceof GroupInfo) {
            return ((GroupInfo) targetInfo).getGroupName();
        }
        return targetId;
    }

    public String getExtra() {
        return extra;
    }

    public boolean updateConversationExtra(String extra) {
        this.extra = extra;
        return true;
    }

    public int getUnReadMsgCnt() {
        return unReadMsgCnt;
    }

    public boolean resetUnreadCount() {
        unReadMsgCnt = 0;
        for (Message message : messages) {
            message.markRead();
        }
        return true;
    }

    public long getLastMsgDate() {
        Message latest = getLatestMessage();
        return latest == null ? 0 : latest.getCreateTime();
    }

    public Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }

    /** Up to limit messages, skipping the offset newest ones, oldest first. */
    public List<Message> getMessagesFromNewest(int offset, int limit) {
        int end = Math.max(0, messages.size() - offset);
        int start = Math.max(0, end - limit);
        return new ArrayList<>(messages.subList(start, end));
    }

    public Message getMessage(int messageId) {
        for (Message message : messages) {
            if (message.getId() == messageId) {
                return message;
            }
        }
        return null;
    }

    /** The message with the given server id. */
    public Message getMessage(long serverMessageId) {
        for (Message message : messages) {
            if (message.getServerMessageId() == serverMessageId) {
                return message;
            }
        }
        return null;
    }

    public boolean deleteMessage(int messageId) {
        Message message = getMessage(messageId);
        return message != null && messages.remove(message);
    }

    public boolean deleteAllMessage() {
        messages.clear();
        unReadMsgCnt = 0;
        return true;
    }

    /** Removes a sent message here and its copies at the receivers. */
    public void retractMessage(Message message, BasicCallback callback) {
        if (message.getDirect() != MessageDirect.send || !messages.contains(message)) {
            callback.gotResult(855001, "message can not be retracted");
            return;
        }
        messages.remove(message);
        ImStore.retract(message);
        callback.gotResult(0, "Success");
    }

    public Message createSendMessage(MessageContent content) {
        return createSendMessage(content, null, null);
    }

    public Message createSendMessage(MessageContent content, String customFromName) {
        return createSendMessage(content, null, customFromName);
    }

    /**
     * customFromName is ignored here, while the SDK keeps it on the message as the sender name to
     * show; createSendMessageAtAllMember ignores it the same way.
     */
    public Message createSendMessage(MessageContent content, List<UserInfo> atList, String customFromName) {
        Message message = new Message(this, content, owner, MessageDirect.send, 0, System.currentTimeMillis(),
                false, false);
        message.setAtList(atList == null ? Collections.<UserInfo>emptyList() : atList);
        messages.add(message);
        return message;
    }

    public Message createSendMessageAtAllMember(MessageContent content, String customFromName) {
        Message message = new Message(this, content, owner, MessageDirect.send, 0, System.currentTimeMillis(),
                true, false);
        messages.add(message);
        return message;
    }

    void receive(Message message) {
        messages.add(message);
        unReadMsgCnt++;
    }

    void removeCopyOf(long serverMessageId) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message message = messages.get(i);
            if (message.getDirect() == MessageDirect.receive && message.getServerMessageId() == serverMessageId) {
                messages.remove(i);
                if (!message.haveRead() && unReadMsgCnt > 0) {
                    unReadMsgCnt--;
                }
            }
        }
    }
}
