package com.fenvemex.hsbb.chat.controller;

/**
 * Told when a cell of the emoticon panel is tapped: the emoticon (or its payload), the kind of
 * click (Constants.EMOTICON_CLICK_*) and whether the cell is the delete button.
 */
public interface EmoticonClickListener<T> {
    void onEmoticonClick(T o, int actionType, boolean isDelBtn);
}
