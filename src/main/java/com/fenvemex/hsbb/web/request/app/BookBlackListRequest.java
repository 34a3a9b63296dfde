/*
 * Same blacklist check as BlackListRequest but for reading: posts the channel and cached city,
 * without device info, and stores the result under SP_BOOK_IS_BLACK.
 */
package com.fenvemex.hsbb.web.request.app;

import android.content.Context;

import com.fenvemex.hsbb.common.HsRegionManager;
import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.ApkUtils;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;

/**
 * 阅读 黑名单接口
 */
public class BookBlackListRequest extends CMSRequestBase<HSCMSString> {
    public final static String SP_BOOK_IS_BLACK = "sp_book_is_black";

    public BookBlackListRequest(Context context) {
        super(context, "https://cmsapi.example/uSystem/v1/book/isBlack", false, true);
    }

    public void request() {
        addParam("channelCode", ApkUtils.getUMChannel(ContextManager.getAppContext()));//渠道值
        addParam("cityName", HsRegionManager.getCacheCity());//城市名称

        post(HSCMSString.class, new CMSRequestListener<HSCMSString>() {
            // Only data equal to "1" marks the user blacklisted; any other value, including null,
            // stores false. The failure callback leaves the stored flag as it was.
            @Override
            public void onReponseSuccess(HSCMSString response) {
                /*
                数据返回说明
                0：非黑名单用户
                1：黑名单用户
                 */
                AppSettingUtil.getInstant().saveBoolean(SP_BOOK_IS_BLACK, "1".equals(response.getData()));
            }

            @Override
            public void onReponseFailure(HSCMSString response) {

            }
        });

    }
}
