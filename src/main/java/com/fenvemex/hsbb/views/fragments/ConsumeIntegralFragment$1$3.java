/*
 * Runnable built with the pull handler ConsumeIntegralFragment$1 as this$1. Its run body is
 * native, and the static block gives fixHelper.fixfunc its numbers on class load.
 */
package com.fenvemex.hsbb.views.fragments;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class ConsumeIntegralFragment$1$3 implements Runnable
{
    ConsumeIntegralFragment$1 this$1;

    static {
        fixHelper.fixfunc(new int[]{4944, 4945});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ConsumeIntegralFragment$1$3(ConsumeIntegralFragment$1 handler) {
        this$1 = handler;
    }

    @Override
    public native void run();
}
