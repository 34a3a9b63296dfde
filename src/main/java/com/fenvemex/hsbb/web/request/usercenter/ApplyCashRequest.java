/*
 * Applies for a cash withdrawal and reads the reply as a plain HSCMSBase. addParams sends device
 * info and a code from its first two arguments and does not call the base addParams.
 */
package com.fenvemex.hsbb.web.request.usercenter;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 申请提现
 */
public class ApplyCashRequest extends CMSRequestBase<HSCMSBase> {
    public ApplyCashRequest(Context context) {
        super(context, "https://api.service.example/uSystem/v2/applyCash", false, true);
    }

    @Override
    public void addParams(Object... params) {
        addParam("deviceInfo", params[0]);
        addParam("code", params[1]);
    }
}
