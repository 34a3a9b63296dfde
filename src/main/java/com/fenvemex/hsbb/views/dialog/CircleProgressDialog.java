/*
 * Shows dialog_circle_progress in the given theme; a touch outside does not close it, though the
 * back key still can.
 */
package com.fenvemex.hsbb.views.dialog;

import android.app.Dialog;
import android.content.Context;

import com.fenvemex.hsbb.R;

/**
 * 圆形进度对话框: a spinning circle while a check runs.
 */
public class CircleProgressDialog extends Dialog {

    public CircleProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_circle_progress);
        setCanceledOnTouchOutside(false);
    }
}
