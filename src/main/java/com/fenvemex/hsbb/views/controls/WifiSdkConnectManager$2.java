/*
 * Result callback for an asynchronous WLANSDKManager action. It keeps the manager and the
 * RegisterWifiListener given to its constructor, so the native handleResult can reach both when a
 * WLANSDKManager.Result arrives.
 */
package com.fenvemex.hsbb.views.controls;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.fenvemex.wlan.sdk.api.WLANSDKManager;

class WifiSdkConnectManager$2 implements WLANSDKManager.AsyncActionResult
{
    WifiSdkConnectManager this$0;
    /**
     * Assigned only in the constructor and not changed afterwards in this class.
     */
    WifiSdkConnectManager.RegisterWifiListener val$registerWifiListener;

    static {
        fixHelper.fixfunc(new int[]{3936, 3937});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    WifiSdkConnectManager$2(WifiSdkConnectManager manager, WifiSdkConnectManager.RegisterWifiListener registerWifiListener) {
        this$0 = manager;
        val$registerWifiListener = registerWifiListener;
    }

    @Override
    public native void handleResult(WLANSDKManager.Result result);
}
