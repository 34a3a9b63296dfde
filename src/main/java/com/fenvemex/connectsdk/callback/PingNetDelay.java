package com.fenvemex.connectsdk.callback;

/**
 * Answer of SDKTools.netDelay: the round trip to the portal in milliseconds, 999 when it fails.
 */
public interface PingNetDelay {
    void pingNetDelay(double delay);
}
