/*
 * Dialog with a status image, an AnimationDrawable, and a Handler plus Runnable for finishing on
 * its own after an interval. The constructor only applies the theme; view setup, dialog creation
 * and stop handling are native.
 */
package com.fenvemex.hsbb.views.widget;

import a.does.not.Exists0;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;

import com.ali.fixHelper;

public class UpdataDialog extends Dialog {
    private ImageView statusImg;
    /**
     * 1 * 1000 folds to the constant 1000; no Java code here reads it.
     */
    private static final int AUTO_FINISH_INTERVAL=1*1000;
    private Handler autoFinishHandler;
    private Runnable autoFinishRunnable;
    private AnimationDrawable animationDrawable;

    static {
        fixHelper.fixfunc(new int[]{3526, 3527, 3528, 3529});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public UpdataDialog(Context context, int theme) {
        super(context, theme);
    }

    private native void initialView();

    public native void creatSimpleDialog();

    /**
     * Native override of Dialog.onStop, run as the dialog stops showing.
     */
    @Override
    protected native void onStop();
}
