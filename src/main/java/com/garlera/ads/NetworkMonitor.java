package com.garlera.ads;

/** Whether the device has a network, as the network broadcasts (NetStatusReceiver) tell it. */
public class NetworkMonitor {
    private static final NetworkMonitor INSTANCE = new NetworkMonitor();
    private volatile boolean connected;

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public void onNetworkConnected() {
        connected = true;
    }

    public void onNetworkDisconnected() {
        connected = false;
    }
}
