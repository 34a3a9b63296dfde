/*
 * Submits real-name identity details and reads the reply as a plain HSCMSBase.
 */
package com.fenvemex.hsbb.web.request.usercenter;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 实名身份信息
 */
public class IdentityAuthRequest extends CMSRequestBase<HSCMSBase> {
    public IdentityAuthRequest(Context context) {
        super(context, "https://api.service.example/uSystem/v1/identity/auth", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // Name and card are sent together or not at all. A null name skips both and leaves the
        // request without parameters.
        if (params[0] != null) {
            addParam("name", params[0]);
            addParam("card", params[1]);
        }
    }
}
