/*
 * Requests the Wi-Fi notice list for a city.
 */
package com.fenvemex.hsbb.web.request.wifi;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSLinkNotice;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * wifi 公告
 *
 */
public class WiFiNoticeRequest extends CMSRequestBase<HSCMSLinkNotice> {

    public WiFiNoticeRequest(Context context) {
        super(context, "https://service-api.example/v2/linkNotice/list", false, true);
    }

    /**
     * Takes the city name directly and passes it to addParam even when it is empty or null.
     */
    public void addParams(String cityName) {
        addParam("cityName", cityName);
    }
}
