/*
 * Fetches the order list into HSCMSOrderResult. It adds no parameters of its own, leaving all
 * request building to CMSRequestBase.
 */
package com.fenvemex.hsbb.web.request.usercenter;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSOrderResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class OrderRequest extends CMSRequestBase<HSCMSOrderResult> {
    public OrderRequest(Context context) {
        super(context, "https://api.service.example/uSystem/v2/order/list", false, true);
    }
}
