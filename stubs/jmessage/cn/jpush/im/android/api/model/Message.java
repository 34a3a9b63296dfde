package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

/*
 * Stand-in for the JMessage IM SDK (not served by any registry). Keeps users, conversations and
 * messages on this machine and carries a message from its sender to its receiver (see
 * JMessageClient).
 */
public class Message {
    private static int nextId = 1;

    private final int id;
    private long serverMessageId;
    private final MessageContent content;
    private final UserInfo fromUser;
    private final Conversation conversation;
    private final MessageDirect direct;
    private final long createTime;
    private final boolean atAll;
    private final boolean atMe;
    private List<UserInfo> atList = new ArrayList<>();
    private MessageStatus status;
    private BasicCallback onSendComplete;
    private boolean haveRead;

    Message(Conversation conversation, MessageContent content, UserInfo fromUser, MessageDirect direct,
            long serverMessageId, long createTime, boolean atAll, boolean atMe) {
        synchronized (Message.class) {
            this.id = nextId++;
        }
        this.conversation = conversation;
        this.content = content;
        this.fromUser = fromUser;
        this.direct = direct;
        this.serverMessageId = serverMessageId;
        this.createTime = createTime;
        this.atAll = atAll;
        this.atMe = atMe;
        this.status = direct == MessageDirect.send ? MessageStatus.created : MessageStatus.receive_success;
        this.haveRead = direct == MessageDirect.send;
    }

    /** The message as JSON text that fromJson reads back. */
    public String toJson() {
        // Writes only the local id, unlike the SDK, whose toJson writes out the whole message with
        // its content and users.
        return "{\"id\":" + id + "}";
    }

    /** The stored message the JSON text of toJson names, or null. */
    public static Message fromJson(String json) {
        try {
            // Looks the id up among the conversations held in ImStore, so a message that is no
            // longer stored gives null; the SDK rebuilds the message from the JSON itself.
            return ImStore.findMessage(new org.json.JSONObject(json).getInt("id"));
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /** The stored messages of a JSON array of toJson texts. */
    public static java.util.Collection<Message> fromJsonToCollection(String json) {
        List<Message> list = new ArrayList<>();
        try {
            org.json.JSONArray array = new org.json.JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                Message m = ImStore.findMessage(array.getJSONObject(i).getInt("id"));
                if (m != null) {
                    list.add(m);
                }
            }
        } catch (org.json.JSONException e) {
            return list;
        }
        return list;
    }

    public int getId() {
        return id;
    }

    public long getServerMessageId() {
        return serverMessageId;
    }

    void setServerMessageId(long serverMessageId) {
        this.serverMessageId = serverMessageId;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    public String getFromAppKey() {
        return fromUser.getAppKey();
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public ConversationType getTargetType() {
        return conversation.getType();
    }

    /** The target of the conversation the message belongs to: a UserInfo or a GroupInfo. */
    public Object getTargetInfo() {
        return conversation.getTargetInfo();
    }

    public String getTargetID() {
        return conversation.getTargetId();
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isAtMe() {
        return atMe;
    }

    public boolean isAtAll() {
        return atAll;
    }

    List<UserInfo> getAtList() {
        return atList;
    }

    void setAtList(List<UserInfo> atList) {
        this.atList = new ArrayList<>(atList);
    }

    public MessageStatus getStatus() {
        return status;
    }

    void setStatus(MessageStatus status) {
        this.status = status;
    }

    public boolean haveRead() {
        return haveRead;
    }

    void markRead() {
        haveRead = true;
    }

    Conversation getConversation() {
        return conversation;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        this.onSendComplete = callback;
    }

    /** For JMessageClient.sendMessage. */
    public BasicCallback getOnSendCompleteCallbackForClient() {
        return onSendComplete;
    }
}
