/*
 * Binds a third-party account and reads the reply as a plain HSCMSBase.
 */
package com.fenvemex.hsbb.web.request.usercenter;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class ThirdBindRequest extends CMSRequestBase<HSCMSBase> {
    public ThirdBindRequest(Context context) {
        super(context, "https://api.service.example/uSystem/v1/user/thirdBind", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // Binding data and device info are sent as a pair. A null first argument sends neither,
        // and the second argument is read only when the first is present.
        if (params[0] != null) {
            addParam("userThirdBind", params[0]);
            addParam("deviceInfo", params[1]);
        }
    }
}
