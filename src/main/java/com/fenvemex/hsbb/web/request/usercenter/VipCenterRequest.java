/*
 * Fetches the VIP level list and caches its data string in app settings under the vip_level key.
 */
package com.fenvemex.hsbb.web.request.usercenter;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSVipCenter;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;

public class VipCenterRequest extends CMSRequestBase<HSCMSVipCenter> {

    /**
     * Settings key shared with any code that reads the cached level data.
     */
    public static String IS_VIP_LEVEL = "vip_level";

    public VipCenterRequest(Context context) {
        super(context, "https://service-api.example/uSystem/v3/level/list", false, true);
    }

    public void requestVipCenter() {
        post(HSCMSVipCenter.class, new CMSRequestListener<HSCMSVipCenter>() {
            @Override
            public void onReponseSuccess(HSCMSVipCenter obj) {
                // A null body, an unsuccessful result or missing data each overwrite the cache
                // with an empty string, so old level data is not kept. A transport failure leaves
                // the previous value untouched.
                if (obj == null
                        || !obj.isSuccess()
                        || obj.getData() == null) {
                    AppSettingUtil.getInstant().saveString(VipCenterRequest.IS_VIP_LEVEL, "");
                } else {
                    AppSettingUtil.getInstant().saveString(VipCenterRequest.IS_VIP_LEVEL, obj.getData());
                }


            }

            @Override
            public void onReponseFailure(HSCMSVipCenter obj) {
            }
        });
    }

}
