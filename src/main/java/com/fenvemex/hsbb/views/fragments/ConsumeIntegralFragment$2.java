/*
 * Runnable that showToast posts 50 ms after the toast appears. It keeps the fragment as this$0,
 * and its run body is native.
 */
package com.fenvemex.hsbb.views.fragments;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class ConsumeIntegralFragment$2 implements Runnable
{
    ConsumeIntegralFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{3410, 3411});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ConsumeIntegralFragment$2(ConsumeIntegralFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public native void run();
}
