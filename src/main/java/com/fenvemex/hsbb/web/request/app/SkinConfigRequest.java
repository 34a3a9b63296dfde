/*
 * Requests the skin configuration for the cached city and keeps the returned JSON in app settings
 * under "SkinConfig", which getSkinConfig later reads back. request stores the response data, or
 * an empty string when the data is too short to hold a configuration. getSkinConfig turns an empty
 * value into null and otherwise parses it into a SkinConfig.
 */
package com.fenvemex.hsbb.web.request.app;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.bean.SkinConfig;
import com.fenvemex.hsbb.common.HsRegionManager;
import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

/**
 * 类描述：皮肤配置请求
 */
public class SkinConfigRequest extends CMSRequestBase<HSCMSString> {

    public SkinConfigRequest(Context context) {
        super(context, "https://cmsapi.service.example/v1/skin/config", false, true);
        // The city is read once, when the request is built, so a later city change needs a new
        // instance.
        addParam("cityName", HsRegionManager.getCacheCity());
    }

    public void request() {
        post(HSCMSString.class, new CMSRequestListener<HSCMSString>() {
            @Override
            public void onReponseSuccess(HSCMSString result) {
                String skinData = result.getData();
                // Data of three characters or fewer, for example "{}", is stored as empty, which
                // getSkinConfig reads as skinning turned off.
                if (StringUtils.isEmpty(skinData) || skinData.length() <= 3)
                    AppSettingUtil.getInstant().saveString("SkinConfig", "");
                else
                    AppSettingUtil.getInstant().saveString("SkinConfig", result.getData());
            }

            @Override
            public void onReponseFailure(HSCMSString hsError) {
            }
        });
    }

    public static SkinConfig getSkinConfig() {
        // Any read or parse exception is printed and also yields null, the same result as having
        // no configuration.
        try {
            String data = AppSettingUtil.getInstant().readString("SkinConfig");
            if (StringUtils.isEmpty(data)) {// 关闭换肤
                return null;
            }
            return (SkinConfig) JsonBuilder.getObjectFromJsonString(data, SkinConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
