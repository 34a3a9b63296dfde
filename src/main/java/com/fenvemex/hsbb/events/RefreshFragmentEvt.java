package com.fenvemex.hsbb.events;

/**
 * Asks the news page to refresh the channel at this index.
 */
public class RefreshFragmentEvt {
    public int index;

    public RefreshFragmentEvt(int index) {
        this.index = index;
    }
}
