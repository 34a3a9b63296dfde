/*
 * Changes a password through the v2 endpoint. Unlike the v1 request, it also sends the old
 * password, and it reads the reply as a plain HSCMSBase.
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
public class ModifyPasswordRequest2 extends CMSRequestBase<HSCMSBase> {
    public ModifyPasswordRequest2(Context context) {
        super(context, "https://api.service.example/uSystem/v2/user/modifyPwd", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // Exactly three Strings are required, in this order: the old password and the new
        // password, each sent as an MD5 digest, then the mobile, AES-encrypted.
        if (params.length != 3) {
            throw new IllegalArgumentException("params length is not 3");
        }
        
        addParam("oldPwd", MD5Utils.encode((String) params[0]));
        addParam("newPwd", MD5Utils.encode((String) params[1]));
        addParam("mobile", AESUtils.encrypt("YOUR_AES_KEY_16B", (String) params[2]));
    }
}
