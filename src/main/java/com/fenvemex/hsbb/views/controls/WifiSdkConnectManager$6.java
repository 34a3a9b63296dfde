/*
 * Runnable that holds the manager, a JSONObject and a ShareWifiResultListener, all fixed at
 * construction. Its native run method therefore has the request data and the listener for the
 * share result together on whatever thread runs it.
 */
package com.fenvemex.hsbb.views.controls;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import org.json.JSONObject;

class WifiSdkConnectManager$6 implements Runnable
{
    WifiSdkConnectManager this$0;
    JSONObject val$jsonObject;
    WifiSdkConnectManager.ShareWifiResultListener val$listener;

    static {
        fixHelper.fixfunc(new int[]{3876, 3877});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    WifiSdkConnectManager$6(WifiSdkConnectManager manager, JSONObject jsonObject, WifiSdkConnectManager.ShareWifiResultListener listener) {
        this$0 = manager;
        val$jsonObject = jsonObject;
        val$listener = listener;
    }

    @Override
    public native void run();
}
