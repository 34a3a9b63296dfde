/*
 * Deletes an order and reads the reply as a plain HSCMSBase. After the base addParams runs, the
 * first argument is sent as orderNum.
 */
package com.fenvemex.hsbb.web.request.usercenter;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 订单删除
 */
public class OrderDeleteRequest extends CMSRequestBase<HSCMSBase> {
    public OrderDeleteRequest(Context context) {
        super(context, "https://api.service.example/uSystem/v1/order/del", false, true);
    }

    @Override
    public void addParams(Object... params) {
        super.addParams(params);
        addParam("orderNum", params[0]);
    }
}
