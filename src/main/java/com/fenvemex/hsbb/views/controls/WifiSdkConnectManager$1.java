/*
 * Runnable that keeps the WifiSdkConnectManager it was built with as this$0. Its run body is
 * native, and the static block hands fixHelper.fixfunc its numbers when the class loads.
 */
package com.fenvemex.hsbb.views.controls;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class WifiSdkConnectManager$1 implements Runnable
{
    WifiSdkConnectManager this$0;

    static {
        fixHelper.fixfunc(new int[]{3777, 3778});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    WifiSdkConnectManager$1(WifiSdkConnectManager manager) {
        this$0 = manager;
    }

    @Override
    public native void run();
}
