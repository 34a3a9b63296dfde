package com.fenvemex.infoflow.web.request;

import android.content.Context;
import android.net.Uri;

import com.fenvemex.infoflow.AppConstants;
import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.model.entity.OpenCityEntiy;
import com.fenvemex.nfygframework.httpapi.legacy.base.BaseRequest2;
import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;

/**
 * Asks the news server whether the located city is open for city news; the reply's "result" is
 * the city key the engine keeps.
 */
public class openCityRequest extends BaseRequest2<OpenCityEntiy> {
    private final Context mContext;

    public openCityRequest(Context context) {
        super(context, "");
        mContext = context;
        api = AppConstants.getHSApiUrl("/city/open", Engine.config.apiVer);
    }

    @Override
    public void request(final OnResponseListener2<OpenCityEntiy> listener, String... params) {
        String city = params.length > 0 && params[0] != null ? params[0] : "";
        service.jsonGet(api + "?city=" + Uri.encode(city), new CityParser(mContext), listener);
    }
}
