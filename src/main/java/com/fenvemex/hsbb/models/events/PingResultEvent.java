/*
 * Holds a success flag and a time, both fixed at construction, and classifies them into one of
 * four speed levels.
 */
package com.fenvemex.hsbb.models.events;

/**
 * 用来记录网络测速是否成功
 */
public class PingResultEvent {

    private boolean result;
    private float time;

    //网速分三档，快、普、慢
    public static final int NET_NOT_OPEN = 0x00;
    public static final int NET_FAST = 0x01;
    public static final int NET_NORMAL = 0x02;
    public static final int NET_SLOW = 0x03;

    public PingResultEvent(boolean result, float time) {
        this.result = result;
        this.time = time;
    }

    public boolean getResult() {
        return result;
    }

    public float getTime() {
        return time;
    }

    /**
     * A failed result or a time of zero or less gives NET_NOT_OPEN; otherwise up to 10 is fast, up
     * to 20 normal and anything above that slow, so 15.0 gives NET_NORMAL and exactly 10.0 still
     * gives NET_FAST.
     */
    public int getSpeedLevel() {
        if (result && time > 0) {
            if (time <= 10.0f) {
                return NET_FAST;
            } else if (time <= 20.0f) {
                return NET_NORMAL;
            } else {
                return NET_SLOW;
            }
        } else {
            return NET_NOT_OPEN;
        }
    }
}
