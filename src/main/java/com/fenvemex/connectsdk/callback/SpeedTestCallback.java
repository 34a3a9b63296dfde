package com.fenvemex.connectsdk.callback;

/**
 * Readings of ConnectSDK.startSpeedTest in bytes per second: onResult for each interval while the
 * test runs, onFinish once with the average of the whole test.
 */
public interface SpeedTestCallback {
    void onResult(long speed);

    void onFinish(long speed);
}
