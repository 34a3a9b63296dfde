/*
 * Changes a password through the v1 endpoint and reads the reply as a plain HSCMSBase.
 */
package com.fenvemex.hsbb.web.request.usercenter;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AESUtils;
import com.fenvemex.hsbb.common.utils.MD5Utils;

/**
 * 修改密码
 */
public class ModifyPasswordRequest extends CMSRequestBase<HSCMSBase> {

    public ModifyPasswordRequest(Context context) {
        super(context, "https://api.service.example/uSystem/v1/user/modifyPwd", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // Expects two Strings: the new password, sent as its MD5 digest, then the mobile,
        // AES-encrypted. There is no length check, so fewer arguments throw
        // ArrayIndexOutOfBoundsException.
        addParam("password", MD5Utils.encode((String) params[0]));
        addParam("mobile", AESUtils.encrypt("YOUR_AES_KEY_16B", (String) params[1]));
    }
}
