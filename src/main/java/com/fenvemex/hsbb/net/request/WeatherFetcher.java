/*
 * Adds a fetch entry point to the weather request for the last located city; it only forwards the
 * listener to send and so to the framework's request.
 */
package com.fenvemex.hsbb.net.request;

import android.content.Context;

import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;
import com.fenvemex.nfygframework.httpapi.legacy.other.WeatherModel;

/**
 * WeatherRequest under the name and call of WeatherAndMottoLayout.
 */
public class WeatherFetcher extends WeatherRequest {

    public WeatherFetcher(Context context) {
        super(context);
    }

    public void fetch(OnResponseListener2<WeatherModel> listener) {
        send(listener);
    }
}
