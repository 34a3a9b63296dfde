package com.fenvemex.hsbb.events;

/**
 * Asks the novel page to switch to a tab.
 */
public class NoveSkiplEvent {
    public int tabIndex;

    public NoveSkiplEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
