/*
 * Carries a RoundProgressBar and a ToolUtil.viewListener into a Runnable that ToolUtil.countDown
 * starts on a new thread. Its run method is declared native, so the countdown work runs in native
 * code rather than in a Java body.
 */
package com.fenvemex.hsbb.utils;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.fenvemex.hsbb.views.widget.RoundProgressBar;

final class CountDownRunnable implements Runnable {

    ToolUtil.viewListener listener;
    RoundProgressBar progressBar;

    static {
        fixHelper.fixfunc(new int[]{2190, 2191});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    CountDownRunnable(RoundProgressBar rb,ToolUtil.viewListener mListener) {
        progressBar = rb;
        listener = mListener;
    }

    @Override
    public  native void run() ;
}
