/*
 * Requests an order-source endpoint for one commodity and parses the reply into HSCMSCommodity.
 * Callers pass the commodity key as the first addParams argument, which is read after the base
 * addParams has run.
 */
package com.fenvemex.hsbb.web.request.pay;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSCommodity;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class CommodityRequest extends CMSRequestBase<HSCMSCommodity> {
    public CommodityRequest(Context context) {
        super(context, "https://api.service.example/uSystem/v1/order/from", false, true);

    }

    @Override
    public void addParams(Object... params) {
        super.addParams(params);

        addParam("commodityKey", params[0]);
    }
}
