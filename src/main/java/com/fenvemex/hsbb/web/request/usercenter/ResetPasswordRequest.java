/*
 * Requests a password reset for a mobile number and reads the reply as a plain HSCMSBase.
 */
package com.fenvemex.hsbb.web.request.usercenter;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AESUtils;

/**
 * 重置密码
 */
public class ResetPasswordRequest extends CMSRequestBase<HSCMSBase> {
    public ResetPasswordRequest(Context context) {
        super(context, "https://api.service.example/uSystem/v1/user/resetPwd", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // Exactly one argument, the mobile as a String. It is AES-encrypted with the same key
        // string the login requests use.
        if (params.length != 1) {
            throw new IllegalArgumentException("params length is not 1");
        }
        addParam("mobile", AESUtils.encrypt("YOUR_AES_KEY_16B", (String) params[0]));
    }
}
