/*
 * Fetches the payment-page details of one recharge order and parses them into HSCMSOrder. The
 * order number is the only parameter read, taken from the first addParams argument.
 */
package com.fenvemex.hsbb.web.request.pay;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSOrder;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 充值订单详情
 */
public class OrderDetailRequest extends CMSRequestBase<HSCMSOrder>{

    public OrderDetailRequest(Context context) {
        super(context, "https://api.service.example/uSystem/v1/order/payPage", false, true);
    }
    @Override
    public void addParams(Object... params) {
        super.addParams(params);
        addParam("orderNum", params[0]);
    }
}
