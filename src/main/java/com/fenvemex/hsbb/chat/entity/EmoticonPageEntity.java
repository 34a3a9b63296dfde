package com.fenvemex.hsbb.chat.entity;

import java.util.List;

/**
 * One page of the emoticon panel: its emoticons laid out in rows and lines.
 */
public class EmoticonPageEntity<T> extends PageEntity<EmoticonPageEntity> {
    private final List<T> emoticonList;
    private final int line;
    private final int row;

    public EmoticonPageEntity(List<T> emoticonList, int line, int row) {
        this.emoticonList = emoticonList;
        this.line = line;
        this.row = row;
    }

    public List<T> getEmoticonList() {
        return emoticonList;
    }

    public int getLine() {
        return line;
    }

    public int getRow() {
        return row;
    }
}
