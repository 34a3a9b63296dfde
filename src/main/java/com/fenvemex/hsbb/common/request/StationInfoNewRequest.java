/*
 * Builds a CMS station request from cname, platform and two coordinates. super.addParams runs
 * first, so the base class adds its parameters before these four.
 */
package com.fenvemex.hsbb.common.request;

import android.content.Context;

import java.util.Locale;

import com.fenvemex.hsbb.common.JsonParse.HSCMSStationResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class StationInfoNewRequest extends CMSRequestBase<HSCMSStationResult> {

    public StationInfoNewRequest(Context context) {
        super(context, "https://cms.example/uSystem/v1/wifi/statinfoNew", false, false);
    }

    @Override
    public void addParams(Object... paramsEx) {
        super.addParams(paramsEx);

        // paramsEx needs at least four entries. Elements 2 and 3 must be floating-point values,
        // and Locale.US keeps a period as the separator, so 121.4737 becomes 121.47370.
        addParam("cname", paramsEx[0]);
        addParam("platform", paramsEx[1]);
        // 经度
        addParam("longitude", String.format(Locale.US, "%.5f", paramsEx[2]));
        // 纬度
        addParam("latitude", String.format(Locale.US, "%.5f", paramsEx[3]));
    }
}
