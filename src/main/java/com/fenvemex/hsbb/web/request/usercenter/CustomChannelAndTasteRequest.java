/*
 * Uploads the user's channel order and taste choices. Once the server accepts them, it clears the
 * locally saved interest and sex/age entries. addParams must be called before sendPost. It needs
 * three arguments, and the third may be null.
 */
package com.fenvemex.hsbb.web.request.usercenter;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.views.mine.interested.PerfectUserFragment;

public class CustomChannelAndTasteRequest extends CMSRequestBase<HSCMSBase>  {

    public CustomChannelAndTasteRequest(Context context) {
        super(context, "http://api.service.example/v1/user/customChannelAndTaste", false, true);
    }

    @Override
    public void addParams(Object... params) {
        super.addParams(params);
        addParam("type", params[0]);
        addParam("channelSort", params[1]);
        // A null third argument leaves userInfo out. Type and channel order are sent every time.
        if (params[2] != null) {
            addParam("userInfo", params[2]);
        }
    }

    public void sendPost() {
        post(HSCMSBase.class, new CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase result) {
                // Both settings are overwritten only on success, so a failed upload keeps the
                // saved values in place.
                AppSettingUtil.getInstant().saveString(PerfectUserFragment.SP_USER_INTEREST, "");
                AppSettingUtil.getInstant().saveString(PerfectUserFragment.SP_USER_SEX_AGE, "");
            }
            @Override
            public void onReponseFailure(HSCMSBase result) {

            }
        });
    }
}
