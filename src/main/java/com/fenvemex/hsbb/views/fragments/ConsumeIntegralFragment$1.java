/*
 * Pull handler for the fragment's PtrHtFrameLayout, answering both refresh and load-more, since
 * the frame is set to Mode.BOTH. All four PtrHandler2 methods are native. Through this$0 they can
 * reach the fragment's footer, ptrFrame, start and resSize by way of its access$ methods. The
 * nested runnables $1$1 to $1$4 keep this handler as this$1.
 */
package com.fenvemex.hsbb.views.fragments;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import com.ali.fixHelper;

class ConsumeIntegralFragment$1 implements PtrHandler2
{
    ConsumeIntegralFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{3271, 3272, 3273, 3274, 3275});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ConsumeIntegralFragment$1(ConsumeIntegralFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public native boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    @Override
    public native boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    @Override
    public native void onLoadMoreBegin(PtrFrameLayout frame);

    @Override
    public native void onRefreshBegin(PtrFrameLayout frame);
}
