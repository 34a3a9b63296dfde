package com.garlera.sdk.metro.model;

/** The metro SDK's Wi-Fi model: a connection state and an access point found by a scan. */
public class WifiModel {
    public static class State {
    }

    public static class AccessPoint {
    }
}
