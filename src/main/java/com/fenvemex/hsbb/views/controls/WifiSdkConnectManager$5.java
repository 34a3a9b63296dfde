/*
 * Result callback for an asynchronous WLANSDKManager action. It keeps the manager and the
 * OfflineResultListener given to its constructor, so the native handleResult can reach both once a
 * WLANSDKManager.Result arrives.
 */
package com.fenvemex.hsbb.views.controls;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.fenvemex.wlan.sdk.api.WLANSDKManager;

class WifiSdkConnectManager$5 implements WLANSDKManager.AsyncActionResult
{
    WifiSdkConnectManager this$0;
    /**
     * Assigned only in the constructor and not changed afterwards in this class.
     */
    WifiSdkConnectManager.OfflineResultListener val$offlineResultListener;

    static {
        fixHelper.fixfunc(new int[]{3946, 3947});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    WifiSdkConnectManager$5(WifiSdkConnectManager manager, WifiSdkConnectManager.OfflineResultListener offlineResultListener) {
        this$0 = manager;
        val$offlineResultListener = offlineResultListener;
    }

    @Override
    public native void handleResult(WLANSDKManager.Result result);
}
