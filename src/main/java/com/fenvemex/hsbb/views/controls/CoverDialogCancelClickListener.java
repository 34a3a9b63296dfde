/*
 * Click listener for CoverDialog's close icon. It holds the dialog, and its onClick is a native
 * method registered by the static initializer when the class is first loaded.
 */
package com.fenvemex.hsbb.views.controls;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class CoverDialogCancelClickListener implements View.OnClickListener {

    CoverDialog dialog;

    // 由 fixHelper 绑定本地方法的实现
    static {
        fixHelper.fixfunc(new int[]{4090, 4091});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    CoverDialogCancelClickListener(CoverDialog dialog) {
        this.dialog = dialog;
    }

    public native void onClick(View view);
}
