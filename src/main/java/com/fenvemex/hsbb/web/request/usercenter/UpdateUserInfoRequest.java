/*
 * Updates the user's profile on the v3 modify endpoint and reads the reply as a plain HSCMSBase.
 */
package com.fenvemex.hsbb.web.request.usercenter;

import android.content.Context;

import com.fenvemex.hsbb.common.HsRegionManager;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class UpdateUserInfoRequest extends CMSRequestBase<HSCMSBase> {

    public UpdateUserInfoRequest(Context context) {
        super(context, "https://api.service.example/uSystem/v3/user/modify", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // Exactly seven arguments are required, in this order: nickname, head URL, sex, remark,
        // birthday, hobbies and line code. cityName is not passed in; it is read from
        // HsRegionManager.getCacheCity() at the moment addParams runs.
        if (params.length != 7) {
            throw new IllegalArgumentException("params length is not 7");
        }
        addParam("nickName", params[0]);
        addParam("headUrl", params[1]);
        addParam("sex", params[2]);
        addParam("remark", params[3]);
        addParam("birthDay", params[4]);
        addParam("hobbys", params[5]);
        addParam("lineCode", params[6]);
        addParam("cityName", HsRegionManager.getCacheCity());
    }
}
