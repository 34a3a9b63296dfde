/*
 * Declares the coupon center request, setting only the endpoint; callers post it and receive an
 * HSCMSCardConfig, and this class adds no parameters.
 */
package com.fenvemex.hsbb.web.request.card;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSCardConfig;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 类描述：领券中心数据请求
 */
public class CardConfigRequest extends CMSRequestBase<HSCMSCardConfig> {
    
    public CardConfigRequest(Context context) {
        super(context, "https://cmsapi.service.example/v1/couponList", false, true);
    }

}
