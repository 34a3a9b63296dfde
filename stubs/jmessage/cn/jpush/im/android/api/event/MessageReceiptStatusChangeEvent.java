package cn.jpush.im.android.api.event;

import java.util.List;

import cn.jpush.im.android.api.model.Conversation;

/*
 * Stand-in for the JMessage IM SDK (not served by any registry). Keeps users, conversations and
 * messages on this machine and carries a message from its sender to its receiver (see
 * JMessageClient).
 */
public class MessageReceiptStatusChangeEvent {
    private final Conversation conversation;
    private final List<Object> messageReceiptMetas;

    public MessageReceiptStatusChangeEvent(Conversation conversation, List<Object> messageReceiptMetas) {
        this.conversation = conversation;
        this.messageReceiptMetas = messageReceiptMetas;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public List<Object> getMessageReceiptMetas() {
        return messageReceiptMetas;
    }
}
