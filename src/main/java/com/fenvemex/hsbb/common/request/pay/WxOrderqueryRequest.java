/*
 * Asks the wxOrderQuery endpoint for the payment state of one order, with the reply parsed into
 * HSCMSWxpayResult.
 */
package com.fenvemex.hsbb.common.request.pay;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSWxpayResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * @description 订单支付查询
 */
public class WxOrderqueryRequest extends CMSRequestBase<HSCMSWxpayResult> {


    public WxOrderqueryRequest(Context context) {
        super(context, "https://cmsapi.company.example/uSystem/v1/wxOrderQuery", false, true);
    }

    /**
     * Hands all values to the base class first, then sends values[0] as orderNum.
     */
    @Override
    public void addParams(Object... values) {
        super.addParams(values);
        addParam("orderNum", values[0]);
    }


}
