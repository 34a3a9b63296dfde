/*
 * Changes an account's status. addParams sends params[0] as the type and AES-encrypts the String
 * in params[1] as the mobile number.
 */
package com.fenvemex.hsbb.web.request.usercenter;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AESUtils;

public class UserStatusRequest extends CMSRequestBase<HSCMSBase> {

    /**
     * Pass one of these values as the first addParams argument.
     */
    public static int USER_STATUS_TYPE_ACTIVATE = 2;//激活
    public static int USER_STATUS_TYPE_FREEZE = 1;//冻结

    public UserStatusRequest(Context context) {
        super(context, "https://service-api.example/uSystem/v1/uStatusEx", false, true);
    }

    @Override
    public void addParams(Object... params) {
        addParam("type", params[0]);
        addParam("mobile", AESUtils.encrypt("YOUR_AES_KEY_16B", (String) params[1]));
    }
}
