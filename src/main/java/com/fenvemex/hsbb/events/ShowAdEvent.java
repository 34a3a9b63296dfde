package com.fenvemex.hsbb.events;

/**
 * Tells the news page whether it may show its ad now.
 */
public class ShowAdEvent {
    private boolean show;

    public ShowAdEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
