package com.fenvemex.hsbb.chat.entity;

/**
 * What a chat Event tells: a conversation created or deleted, or a draft left in one.
 */
public enum EventType {
    createConversation,
    deleteConversation,
    draft
}
