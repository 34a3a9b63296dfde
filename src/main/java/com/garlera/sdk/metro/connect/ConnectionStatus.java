package com.garlera.sdk.metro.connect;

/**
 * The metro Wi-Fi SDK's connection states that the old screens compare with.
 */
public class ConnectionStatus {

    public enum State {
        /** Not on a Wi-Fi network. */
        PwDisconnected,
        /** On a Wi-Fi network that does not reach the internet (yet). */
        PwConnectedEthernet,
        /** On a Wi-Fi network that reaches the internet. */
        PwConnectedInternet
    }
}
