/*
 * Coupon list request typed to HSCMSGoodsCoupon. It hands all arguments to the base addParams
 * first, then adds only the first one as its single parameter.
 */
package com.fenvemex.hsbb.web.request.pay;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSGoodsCoupon;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class CouponListRequest extends CMSRequestBase<HSCMSGoodsCoupon> {
    public CouponListRequest(Context context) {
        super(context, "");
    }

    @Override
    public void addParams(Object... params) {
        super.addParams(params);
        addParam("", params[0]);
    }
}
