package com.fenvemex.wlan.sdk.api;

/**
 * The cloud Wi-Fi SDK's manager, of which the tree keeps only the data classes (CloudWifiInfo,
 * MerchantInfo): the types that its one caller, the packed views.controls.WifiSdkConnectManager,
 * names - the outcome of an action, the callback that hears it when the action runs in the
 * background, and the callback of the network's reachability after a registration.
 */
public class WLANSDKManager {

    /** The outcome of one action (register, online, offline, share). */
    public static class Result {
    }

    public interface AsyncActionResult {
        void handleResult(Result result);
    }

    public interface ReachabilityCallback {
    }
}
