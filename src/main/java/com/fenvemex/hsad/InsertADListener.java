package com.fenvemex.hsad;

public abstract class InsertADListener extends ADListener {
    /**
     * @param playingEndedAnim true when the ad closes with its trail animation still to play
     */
    public void onClosed(boolean playingEndedAnim) {
        onClosed();
    }
}
