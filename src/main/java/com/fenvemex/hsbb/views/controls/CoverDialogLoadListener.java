/*
 * Receives the success or failure callback from the FrescoUtil.handleGif call that
 * CoverDialog.preLoad makes for image ads. Both callbacks are native methods registered in the
 * static initializer, and the dialog reference lets them act on it.
 */
package com.fenvemex.hsbb.views.controls;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.fenvemex.infoflow.utils.common.FrescoUtil;

class CoverDialogLoadListener implements FrescoUtil.loadListenter {

    CoverDialog dialog;

    // 由 fixHelper 绑定本地方法的实现
    static {
        fixHelper.fixfunc(new int[]{4061, 4062, 4063});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    CoverDialogLoadListener(CoverDialog dialog) {
        this.dialog = dialog;
    }

    public native void loadSuccess();

    public native void loadFailure();
}
