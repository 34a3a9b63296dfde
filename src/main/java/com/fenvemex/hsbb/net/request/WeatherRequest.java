package com.fenvemex.hsbb.net.request;

import android.content.Context;

import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;
import com.fenvemex.nfygframework.httpapi.legacy.other.WeatherModel;
import com.fenvemex.nfygframework.utils.HsLocationManager;

/**
 * The weather of the user's city (the last located one): the framework's weather request
 * (legacy.other.WeatherRequest) for the city that HsLocationManager keeps.
 */
public class WeatherRequest extends com.fenvemex.nfygframework.httpapi.legacy.other.WeatherRequest {

    public WeatherRequest(Context context) {
        super(context, HsLocationManager.getInstance().getCacheCity(context));
    }

    public void send(OnResponseListener2<WeatherModel> listener) {
        request(listener);
    }
}
