package com.fenvemex.hsbb.views.fragments;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import c.a.a.a.a.h;
import c.a.a.a.a.m;

import com.ali.fixHelper;

/**
 * Pull handler installed on ptrFrame by initListener. All four callbacks are native and reach the
 * fragment through this$0 and its access$ helpers.
 */
class ConsumeIntegralFragment$1 implements m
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
    public native boolean checkCanDoLoadMore(h frame, View content, View footer);

    @Override
    public native boolean checkCanDoRefresh(h frame, View content, View header);

    @Override
    public native void onLoadMoreBegin(h frame);

    @Override
    public native void onRefreshBegin(h frame);
}
