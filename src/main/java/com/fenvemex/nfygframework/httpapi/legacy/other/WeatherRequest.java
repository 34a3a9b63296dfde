/*
 * Fetches weather for one city. The constructor builds the request address from the URL-encoded
 * city name. request() issues a JSON GET through the inherited service with a WeatherParser and
 * forwards the outcome to the caller's listener.
 */
package com.fenvemex.nfygframework.httpapi.legacy.other;

import android.content.Context;

import com.fenvemex.nfygframework.R;
import com.fenvemex.nfygframework.httpapi.legacy.base.BaseRequest2;
import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;

import java.net.URLEncoder;

public class WeatherRequest extends BaseRequest2<WeatherModel> {

    /**
     * Kept to look up the localized server-error string when a request fails.
     */
    Context application;

    public WeatherRequest(Context application, String cityName) {
        super(application, "/weather.php?city=%E4%B8%8A%E6%B5%B7");
        this.application = application;
        // Replaces the inherited api value; request() fetches api, so this address with the
        // encoded city name is what gets requested.
        api = "http://api.weather-service.example/cube/weather/?city=" + toURLEncoded(cityName);
    }

    @Override
    public void request(final OnResponseListener2<WeatherModel> listener, String... params) {
        service.jsonGet(api, new WeatherParser(), new OnResponseListener2<WeatherModel>() {
            @Override
            public void onResponse(WeatherModel ret) {
                listener.onResponse(ret);
            }

            @Override
            public void onError(String error) {
                // A null or empty message, or the literal text JSONException, becomes the
                // localized server-side error. Any other message is passed on unchanged.
                listener.onError( (error == null || error.isEmpty() || error.equals("JSONException") ? application.getString(R.string.error_server_side) : error));
            }
        });
    }

    /**
     * Returns "" for null or empty input and for any exception. Otherwise it encodes as UTF-8 form
     * data, so "New York" becomes "New+York".
     */
    public static String toURLEncoded(String paramString) {
        if (paramString == null || paramString.equals("")) {
            return "";
        }

        try {
            String str = new String(paramString.getBytes(), "UTF-8");
            str = URLEncoder.encode(str, "UTF-8");
            return str;
        } catch (Exception localException) {
        }

        return "";
    }
}
