/*
 * Sends an ad-click redirect request for one ad id with the device MAC appended. Parsing is done
 * inside the service through adClickRedirectVolleyGet with an AdRedirectResponseParser, and the
 * inner listener only relays the parsed model or error message to the caller.
 */
package com.fenvemex.nfygframework.httpapi.legacy.advertise.request;

import android.app.Application;

import com.fenvemex.nfygframework.httpapi.legacy.advertise.models.AdRedirectResponseModel;
import com.fenvemex.nfygframework.httpapi.legacy.advertise.response.AdRedirectResponseParser;
import com.fenvemex.nfygframework.httpapi.legacy.base.BaseRequest2;
import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;
import com.garlera.sdk.metro.util.DeviceNetworkInfo;

public class AdRedirectRequest extends
        BaseRequest2<AdRedirectResponseModel> {

    public AdRedirectRequest(Application appContext) {
        // The relative path passed to the superclass is replaced on the next line by a full click
        // URL, which becomes the base for request.
        super(appContext, "adclick/?key=");
        api = "http://ad.example/ad/click?id=";
    }

    @Override
    public void request(final OnResponseListener2<AdRedirectResponseModel> listener,
                        String... param) {
        // Like the preload request, api grows on each call, so one instance serves one request;
        // param[0] must exist.
        api = api + param[0] + "&mac=" + DeviceNetworkInfo.getMacAddress();
        service.adClickRedirectVolleyGet(api, new AdRedirectResponseParser(),
                new OnResponseListener2<AdRedirectResponseModel>() {

                    @Override
                    public void onResponse(AdRedirectResponseModel response) {
                        listener.onResponse(response);
                    }

                    @Override
                    public void onError(String message) {
                        listener.onError(message);
                    }
                });
    }
}
