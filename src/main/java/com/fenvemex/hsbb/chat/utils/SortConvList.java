/*
 * Sorts conversations by last message time, newest first, by comparing the second argument's time
 * against the first's.
 */
package com.fenvemex.hsbb.chat.utils;

import java.util.Comparator;

import cn.jpush.im.android.api.model.Conversation;

/**
 * Orders conversations newest last message first.
 */
public class SortConvList implements Comparator<Conversation> {
    @Override
    public int compare(Conversation o1, Conversation o2) {
        // Long.compare avoids the overflow that subtracting two long times could cause.
        return Long.compare(o2.getLastMsgDate(), o1.getLastMsgDate());
    }
}
