package com.fenvemex.hsbb.chat.views;

/**
 * One entry of a TipView menu.
 */
public class TipItem {
    private final String title;

    public TipItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
