package com.fenvemex.hsbb.events;

/**
 * Asks the mine page to show (redAll) or clear after a logout (redLogout) its red dots.
 */
public class PersonalMessageEvent {
    public static final int redAll = 1;
    public static final int redLogout = 2;
    public int type;

    public PersonalMessageEvent(int type) {
        this.type = type;
    }
}
