/*
 * Fetches the Wi-Fi page configuration for an optional city and caches the returned data string in
 * app settings under WifiPageConfigRequestKey. Call addParams before requestConfig. A failed
 * response leaves the previous cached value untouched.
 */
package com.fenvemex.hsbb.web.request.wifi;

import android.content.Context;
import android.text.TextUtils;

import com.fenvemex.hsbb.common.JsonParse.HSCMSLinkPageConfig;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;

public class WifiPageConfigRequest extends CMSRequestBase<HSCMSLinkPageConfig> {
    /**
     * Settings key for the cached configuration, public so that readers can find it.
     */
    public static final String WifiPageConfigRequestKey = "WifiPageConfig";

    public WifiPageConfigRequest(Context context) {
        super(context, "https://service-api.example/v5/linkPage/config", false, true);
    }

    public void addParams(String... params) {
        // An empty or null first value leaves cityName out altogether, and calling with no
        // arguments throws ArrayIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(params[0]))
            addParam("cityName", params[0]);
    }

    public void requestConfig() {
        post(HSCMSLinkPageConfig.class, new CMSRequestListener<HSCMSLinkPageConfig>() {
            @Override
            public void onReponseSuccess(HSCMSLinkPageConfig obj) {
                // The catch turns a null response body, or a failure while saving, into a printed
                // stack trace instead of a crash.
                try {
                    AppSettingUtil.getInstant().saveString(WifiPageConfigRequestKey, obj.getData());
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onReponseFailure(HSCMSLinkPageConfig obj) {

            }
        });
    }
}
