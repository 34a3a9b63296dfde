package com.fenvemex.nfygframework.lbs;

import android.content.Context;

import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseCityModel;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.request.LocationRequest;
import com.fenvemex.nfygframework.utils.HsLocationManager;
import com.fenvemex.nfygframework.utils.SPValueUtils;

/**
 * Where the metro user is: at start the framework's location request asks the server for the city,
 * which is kept as the location cache (HsLocationManager.getCacheCity). A failed request keeps the
 * cache as it was.
 */
public class SubwayInfo {
    public static final SubwayInfo instance = new SubwayInfo();

    public void startTask(final Context context) {
        new LocationRequest(context).request(new OnResponseListener3<ResponseCityModel>() {
            @Override
            public void onResponse(ResponseCityModel city) {
                SPValueUtils.saveSPString(context, HsLocationManager.LOCATION_CACHE, city.getCname());
            }

            @Override
            public void onError(String str) {
            }
        });
    }
}
