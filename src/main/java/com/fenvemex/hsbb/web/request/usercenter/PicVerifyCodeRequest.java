/*
 * Fetches a picture verification code into HSPicVerify. It adds no parameters, so everything
 * beyond the endpoint comes from CMSRequestBase.
 */
package com.fenvemex.hsbb.web.request.usercenter;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSPicVerify;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 获取图形验证码
 */
public class PicVerifyCodeRequest extends CMSRequestBase<HSPicVerify> {
    public PicVerifyCodeRequest(Context context) {
        super(context, "https://api.service.example/uSystem/v2/picVerifyCode/getCode", false, true);
    }
}
