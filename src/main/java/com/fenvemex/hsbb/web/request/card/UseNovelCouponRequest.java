/*
 * Exchanges a novel coupon. addParams passes its arguments to the base class, then adds peanutKey:
 * the first argument joined to the current user id and encrypted with AES under a fixed key.
 */
package com.fenvemex.hsbb.web.request.card;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSExResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.request.cms.WifiGlobalInfo;
import com.fenvemex.hsbb.common.utils.AESUtils;

/**
 * 说明：小说券兑换
 * 传入参数：
 * peanutKey - 加密数值，格式：AES（参数 + 用户ID）
 */
public class UseNovelCouponRequest extends CMSRequestBase<HSCMSExResult> {

    public UseNovelCouponRequest(Context context) {
        super(context, "https://cmsapi.service.example/uSystem/v2/exchangePeanutKey", false, true);
    }

    @Override
    public void addParams(Object... paramsObj) {
        super.addParams(paramsObj);
        // At least one argument is required. For example, argument "abc" with user id "42"
        // encrypts the text "abc42".
        addParam("peanutKey", AESUtils.encrypt("AES_KEY_16_CHARS", paramsObj[0] + WifiGlobalInfo.getUserid()));
    }

}
