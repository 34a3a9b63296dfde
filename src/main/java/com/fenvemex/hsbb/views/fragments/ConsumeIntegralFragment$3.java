/*
 * Response listener for the GetIntergralWaterRequest sent by requestIntegralData. onResponse
 * receives an IntegralWaterModel and onError a message string; both are native. Each can reach the
 * fragment's paging fields and list through this$0 and the fragment's access$ methods.
 */
package com.fenvemex.hsbb.views.fragments;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.IntegralWaterModel;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;

class ConsumeIntegralFragment$3 implements OnResponseListener3<IntegralWaterModel>
{
    ConsumeIntegralFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{3392, 3393, 3394, 3395});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ConsumeIntegralFragment$3(ConsumeIntegralFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public native void onError(String message);

    @Override
    public native void onResponse(IntegralWaterModel model);
}
