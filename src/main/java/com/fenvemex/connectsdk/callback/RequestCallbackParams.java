package com.fenvemex.connectsdk.callback;

/**
 * Answer of a ConnectSDK request that carries a result object: a ResultCode code and the object
 * (null on failure).
 */
public interface RequestCallbackParams {
    void onResult(int code, Object result);
}
