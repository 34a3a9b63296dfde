package com.fenvemex.hsbb.views.controls;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * Runnable that CoverDialog posts for its timed dismiss. It holds the dialog, and its run method
 * is native, registered by the static initializer when the class is first loaded.
 */
class CoverDialogAutoFinishRunnable implements Runnable {

    CoverDialog dialog;

    // 由 fixHelper 绑定本地方法的实现
    static {
        fixHelper.fixfunc(new int[]{4054, 4055});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    CoverDialogAutoFinishRunnable(CoverDialog dialog) {
        this.dialog = dialog;
    }

    public native void run();
}
