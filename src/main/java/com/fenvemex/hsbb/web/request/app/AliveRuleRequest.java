/*
 * Posts a channel code to the alive-rule endpoint and caches the returned rule string in app
 * settings under KEY_ALIVERULE. A failed request leaves the cached value untouched.
 */
package com.fenvemex.hsbb.web.request.app;

import android.content.Context;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.common.JsonParse.HSCMSAliveRule;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;

/**
 * 获取控制保活的策略
 */
public class AliveRuleRequest extends CMSRequestBase<HSCMSAliveRule> {
    /**
     * Settings key holding the last rule string; readers get an empty string after a response with
     * no data.
     */
    public static final String KEY_ALIVERULE = "key_AliveRule";


    public AliveRuleRequest(Context context) {
        super(context, "http://cmsapi.example/v2/getAliveRule", false, true);
    }

    @Override
    public void addParams(Object... args) {
        super.addParams(args);

        // Expects at least one argument; args[0] is sent as the channel code.
        addParam("channelCode", args[0]);//渠道值
    }

    public void request() {
        post(HSCMSAliveRule.class, new CMSRequestListener<HSCMSAliveRule>() {
            @Override
            public void onReponseSuccess(HSCMSAliveRule response) {
                if (ObjectUtils.isNotEmpty(response.getData())) {
                    AppSettingUtil.getInstant().saveString(KEY_ALIVERULE, response.getData());
                } else {
                    // An empty response clears the cached rule instead of keeping an old one.
                    AppSettingUtil.getInstant().saveString(KEY_ALIVERULE, "");
                }
            }

            @Override
            public void onReponseFailure(HSCMSAliveRule response) {

            }
        });

    }

}
