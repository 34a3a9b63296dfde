/*
 * Receives a weather response and passes it to the owning WeatherManager: success stores the model
 * and may send realtime weather, and failure falls back to historical weather.
 */
package com.fenvemex.infoflow.biz.manager;

import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;
import com.fenvemex.nfygframework.httpapi.legacy.other.WeatherModel;

class WeatherResponseListener implements OnResponseListener2<WeatherModel> {
    final WeatherManager this$0;

    WeatherResponseListener(WeatherManager manager) {
        this.this$0 = manager;
    }

    @Override
    public void onResponse(WeatherModel weatherModel) {
        // Saving comes before the realtime check, so models without realtime data are still
        // stored.
        this.this$0.saveWeatherData(weatherModel);
        if (weatherModel.getRealtime() != null) {
            WeatherModel.Realtime realtime = weatherModel.getRealtime();
            this.this$0.sendWeatherInfo(realtime.getWeather().getWid(), realtime.getWeather().getTemperature());
        }
    }

    @Override
    public void onError(String errorMessage) {
        this.this$0.setHistoricalWeather();
    }
}
