/*
 * Requests the city-specific rights shown on the home page.
 */
package com.fenvemex.hsbb.web.request.wifi;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSOldCoupon;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 城市专属特权
 *
 */
public class OldMemberEquityRequest extends CMSRequestBase<HSCMSOldCoupon> {

    public OldMemberEquityRequest(Context context) {
        super(context, "https://service-api.example/uSystem/v2/homeRights", false, true);
    }

    /**
     * An overload taking just the city name rather than an override of the varargs addParams; the
     * name is added as given.
     */
    public void addParams(String cityName) {
        addParam("cityName", cityName);
    }

}
