/*
 * Register-or-login request on the v3 endpoint that returns an HSUser.
 */
package com.fenvemex.hsbb.web.request.usercenter;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSUser;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AESUtils;

public class RegisterLoginRequest extends CMSRequestBase<HSUser> {
    public RegisterLoginRequest(Context context) {
        super(context, "https://api.service.example/uSystem/v3/user/login", false, true);
    }

    @Override
    public void addParams(Object... params) {
        if (params.length != 4) {
            throw new IllegalArgumentException("params length is not 4");
        }
        addParam("type", params[0]);
        addParam("mobile", AESUtils.encrypt("YOUR_AES_KEY_16B", (String) params[1]));
        // It takes exactly four arguments, like LoginRequest.addParams. The difference is that the
        // safety code is AES-encrypted for every type, rather than sent raw or MD5-hashed
        // depending on type.
        addParam("safetyCode", AESUtils.encrypt("YOUR_AES_KEY_16B", (String) params[2]));
        addParam("imsi", params[3]);
    }
}
