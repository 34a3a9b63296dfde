package com.fenvemex.connectsdk.callback;

/**
 * Answer of SDKTools.pingNetWork: whether the network reaches the portal.
 */
public interface PingCallback {
    void onResult(boolean reachable);
}
