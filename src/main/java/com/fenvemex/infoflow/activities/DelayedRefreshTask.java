/*
 * Wraps a RefreshListener in a Runnable that RefreshListener.onRefreshBegin posts 1500 ms after a
 * refresh starts; run is declared native, so its body is not written in Java.
 */
package com.fenvemex.infoflow.activities;

import a.does.not.Exists2;

import android.os.Build;

import com.ali.fixHelper;

class DelayedRefreshTask implements Runnable {
    RefreshListener listener;

    // 注册本地方法实现
    static {
        fixHelper.fixfunc(new int[]{1540, 1541});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    DelayedRefreshTask(RefreshListener l) {
        this.listener = l;
    }

    @Override
    public native void run();
}
