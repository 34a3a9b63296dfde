/*
 * Immutable message about a conversation: its type, the conversation and an optional draft. It can
 * only be made through the nested Builder.
 */
package com.fenvemex.hsbb.chat.entity;

import cn.jpush.im.android.api.model.Conversation;

/**
 * Posted on the EventBus when a conversation is created or deleted or a draft is left in it.
 */
public class Event {
    private final EventType type;
    private final Conversation conversation;
    private final String draft;

    /**
     * Private, so Builder.build is the only way to create an Event.
     */
    private Event(EventType type, Conversation conversation, String draft) {
        this.type = type;
        this.conversation = conversation;
        this.draft = draft;
    }

    public EventType getType() {
        return type;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public String getDraft() {
        return draft;
    }

    /**
     * Each setter returns the builder so calls can be chained. Any field that is not set stays
     * null in the built event.
     */
    public static class Builder {
        private EventType type;
        private Conversation conversation;
        private String draft;

        public Builder setType(EventType type) {
            this.type = type;
            return this;
        }

        public Builder setConversation(Conversation conversation) {
            this.conversation = conversation;
            return this;
        }

        public Builder setDraft(String draft) {
            this.draft = draft;
            return this;
        }

        /**
         * Takes whatever has been set so far; nothing is checked, so an event with a null type can
         * be built.
         */
        public Event build() {
            return new Event(type, conversation, draft);
        }
    }
}
