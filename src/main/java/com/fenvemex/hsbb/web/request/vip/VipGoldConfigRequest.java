/*
 * Requests one page of the point modification list. addParams sends its first argument as the page
 * parameter and reads no others.
 */
package com.fenvemex.hsbb.web.request.vip;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSVipGoldConfig;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class VipGoldConfigRequest extends CMSRequestBase<HSCMSVipGoldConfig> {
    public VipGoldConfigRequest(Context context) {
        super(context, "https://service-api.example/uSystem/v2/getPointModifyList", false, true);
    }

    @Override
    public void addParams(Object... params) {
        addParam("page", params[0]);
    }
}
