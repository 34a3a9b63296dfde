package com.fenvemex.hsbb.events;

/**
 * Asks the Wi-Fi page to try opening the net again; action names the broadcast that asked.
 */
public class RetryOpenNetEvent {
    public String action;

    public RetryOpenNetEvent(String action) {
        this.action = action;
    }
}
