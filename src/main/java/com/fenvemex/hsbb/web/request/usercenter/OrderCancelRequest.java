/*
 * Cancels an order by its number and parses the reply into HSCMSOrderResult. addParams(String)
 * overloads the base varargs form and sends its argument as orderNum.
 */
package com.fenvemex.hsbb.web.request.usercenter;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSOrderResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 取消订单请求
 */
public class OrderCancelRequest extends CMSRequestBase<HSCMSOrderResult> {

    public OrderCancelRequest(Context context) {
        super(context, "https://api.service.example/uSystem/v1/order/cancel", false, true);
    }

    public void addParams(String params) {
        addParam("orderNum", params);
    }
}
