/*
 * Submits an order and parses the reply into HSCMSOrder. addParams reads three positional
 * arguments in a fixed order: commodity key, amount, then the feed item list. Fewer than three
 * throws ArrayIndexOutOfBoundsException.
 */
package com.fenvemex.hsbb.web.request.pay;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSOrder;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class SubmitOrderRequest extends CMSRequestBase<HSCMSOrder> {
    public SubmitOrderRequest(Context context) {
        super(context, "https://api.service.example/uSystem/v2/order/submit", false, true);
    }

    @Override
    public void addParams(Object... params) {
        super.addParams(params);

        addParam("commodityKey", params[0]);
        addParam("amount", params[1]);
        addParam("feedItemList", params[2]);
    }
}
