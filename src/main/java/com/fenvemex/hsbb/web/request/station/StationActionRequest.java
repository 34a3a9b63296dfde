/*
 * Fetches station rule data, optionally narrowed to one city, and caches the result as JSON in app
 * settings. Callers set the city through addParams(String...) and then call requestStationAcRule.
 * That method posts and, only when the reply reports success and carries data, stores the
 * serialized data under StatonActionRequestKey. A failure leaves the cached value as it was.
 */
package com.fenvemex.hsbb.web.request.station;

import android.content.Context;
import android.text.TextUtils;

import com.fenvemex.hsbb.common.JsonParse.HSCMSStationAcRule;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

public class StationActionRequest extends CMSRequestBase<HSCMSStationAcRule> {
    public static final String StationAcRuleKey = "StationAcRuleKey";
    public static final String StatonActionRequestKey = "StatonActionRequestKey";

    public StationActionRequest(Context context) {
        super(context, "http://api.service.example/v1/stationAcRules", false, true);
    }

    /**
     * This overloads, rather than overrides, the Object... form. A null or empty city adds no
     * parameter, so no cityName is sent.
     */
    public void addParams(String... params) {
        if (!TextUtils.isEmpty(params[0])) {
            addParam("cityName", params[0]);
        }
    }

    public void requestStationAcRule() {
        post(HSCMSStationAcRule.class, new CMSRequestListener<HSCMSStationAcRule>() {
            @Override
            public void onReponseSuccess(HSCMSStationAcRule result) {
                // Both conditions must hold before the cache is written, so a successful reply
                // without data does not overwrite the stored JSON.
                if (result.isSuccess() && result.getData() != null) {
                    AppSettingUtil.getInstant().saveString(StatonActionRequestKey, JsonBuilder.getStringFromModel(result.getData()));
                }
            }
            @Override
            public void onReponseFailure(HSCMSStationAcRule result) {

            }
        });
    }
}
