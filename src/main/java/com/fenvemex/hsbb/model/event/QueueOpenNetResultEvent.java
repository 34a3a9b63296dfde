package com.fenvemex.hsbb.model.event;

/**
 * The result of opening the net from the queue, as QueueOpenNetResultReceiver posts it: whether it
 * succeeded and what it cost.
 */
public class QueueOpenNetResultEvent {
    public final boolean result;
    public final int cost;

    public QueueOpenNetResultEvent(boolean result, int cost) {
        this.result = result;
        this.cost = cost;
    }
}
