/*
 * Runnable that keeps its WifiSdkConnectManager as this$0. Its run body is native, and the static
 * block passes fixHelper.fixfunc its numbers on class load.
 */
package com.fenvemex.hsbb.views.controls;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class WifiSdkConnectManager$3 implements Runnable
{
    WifiSdkConnectManager this$0;

    static {
        fixHelper.fixfunc(new int[]{3910, 3911});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    WifiSdkConnectManager$3(WifiSdkConnectManager manager) {
        this$0 = manager;
    }

    @Override
    public native void run();
}
