package com.fenvemex.hsbb.events;

/**
 * Posted when the network state changes; netStatus is the current state.
 */
public class NetWorkStatusEvent {
    public int netStatus;

    public NetWorkStatusEvent(int netStatus) {
        this.netStatus = netStatus;
    }
}
