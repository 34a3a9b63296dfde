/*
 * Click listener that CoverDialog attaches to its ad image. It keeps the dialog, and its onClick
 * is a native method registered by the static initializer when the class is first loaded.
 */
package com.fenvemex.hsbb.views.controls;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class CoverDialogAdClickListener implements View.OnClickListener {

    CoverDialog dialog;

    // 由 fixHelper 绑定本地方法的实现
    static {
        fixHelper.fixfunc(new int[]{4114, 4115});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    CoverDialogAdClickListener(CoverDialog dialog) {
        this.dialog = dialog;
    }

    public native void onClick(View view);
}
