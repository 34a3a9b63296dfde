/*
 * Checks a verification code for a mobile number and reads the reply as a plain HSCMSBase.
 */
package com.fenvemex.hsbb.web.request.usercenter;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AESUtils;

/**
 * 校验验证码
 */
public class CheckVerifyCodeRequest extends CMSRequestBase<HSCMSBase> {
    public CheckVerifyCodeRequest(Context context) {
        super(context, "https://api.service.example/uSystem/v1/user/checkVerifyCode", false, true);
    }

    @Override
    public void addParams(Object... params) {
        if (params.length != 2) {
            throw new IllegalArgumentException("params length is not 2");
        }
        addParam("verifyCode", params[0]);
        // Exactly two arguments are required. The code is sent as is, while the mobile must be a
        // String and is AES-encrypted before it is added.
        addParam("mobile", AESUtils.encrypt("YOUR_AES_KEY_16B", (String) params[1]));
    }
}
