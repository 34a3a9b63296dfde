package com.fenvemex.hsbb.chat.controller;

import java.util.List;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

/**
 * Values shared by the chat screens: the emoticon click kinds, the folder of picture thumbnails
 * (set at start), the conversation that a closed chat left empty and messages removed elsewhere.
 */
public class Constants {
    public static final int EMOTICON_CLICK_BIGIMAGE = 1;
    public static final int EMOTICON_CLICK_COLLECT_EMOJI = 2;
    public static final int EMOTICON_CLICK_ADD_COLLECT_EMOJI = 3;

    public static String THUMP_PICTURE_DIR;

    public static Conversation delConversation;

    public static List<Message> ids;
}
