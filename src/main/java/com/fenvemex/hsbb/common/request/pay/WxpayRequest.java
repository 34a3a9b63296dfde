/*
 * Builds the same pay request as AlipayRequest, with the same endpoints and six positional
 * parameters, but parses the reply into HSCMSWxPay; the one-argument constructor posts to v3 and
 * the two-argument one to v1.
 */
package com.fenvemex.hsbb.common.request.pay;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSWxPay;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * @description 微信支付
 */
public class WxpayRequest extends CMSRequestBase<HSCMSWxPay> {


    public WxpayRequest(Context context) {
        super(context, "https://cmsapi.company.example/uSystem/v3/pay", false, true);
    }
    public WxpayRequest(Context context, String url) {
        super(context, "https://cmsapi.company.example/uSystem/v1/pay", false, true);
    }

    /**
     * Needs at least six values in the same order as AlipayRequest; fewer throw
     * ArrayIndexOutOfBoundsException, and extra ones are ignored.
     */
    @Override
    public void addParams(Object... values) {
        addParam("type", values[0]);
        addParam("payType", values[1]);
        addParam("walletMoney", values[2]);
        addParam("commodityKey", values[3]);
        addParam("payExt", values[4]);
        addParam("extContent", values[5]);
    }


}
