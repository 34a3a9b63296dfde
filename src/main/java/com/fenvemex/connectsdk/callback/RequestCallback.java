package com.fenvemex.connectsdk.callback;

/**
 * Answer of a ConnectSDK or SDKTools request: one of the codes in ResultCode.
 */
public interface RequestCallback {
    void requestCallback(int code);
}
