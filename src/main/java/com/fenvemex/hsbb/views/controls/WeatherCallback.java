package com.fenvemex.hsbb.views.controls;

import com.fenvemex.hsbb.model.response.WeatherResponse;
import com.fenvemex.hsbb.model.weather.WeatherReport;
import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;
import com.fenvemex.nfygframework.httpapi.legacy.other.WeatherModel;

/**
 * Hands the fetched weather to the control that asked for it (WeatherView or
 * WeatherAndMottoLayout): it is kept, shown and broadcast (weather id, temperature) to the
 * notification service; when the fetch fails the control shows the kept weather.
 */
class WeatherCallback implements OnResponseListener2<WeatherModel> {
    private final WeatherView weatherView;
    private final WeatherAndMottoLayout weatherLayout;

    WeatherCallback(WeatherView view) {
        weatherView = view;
        weatherLayout = null;
    }

    WeatherCallback(WeatherAndMottoLayout layout) {
        weatherView = null;
        weatherLayout = layout;
    }

    @Override
    public void onResponse(WeatherModel model) {
        WeatherModel.Weather now = model.getRealtime().getWeather();
        if (weatherView != null) {
            WeatherReport report = new WeatherReport(model);
            weatherView.loaded = true;
            weatherView.cityName = model.getRealtime().getCityName();
            weatherView.saveWeather(report);
            weatherView.setWeather(report);
            weatherView.sendUpdateBroadcast(now.getWid(), now.getTemperature());
        } else {
            WeatherResponse response = new WeatherResponse(model);
            weatherLayout.weatherLoaded = true;
            weatherLayout.saveWeather(response);
            weatherLayout.setWeather(response);
            weatherLayout.broadcastWeatherUpdate(now.getWid(), now.getTemperature());
        }
    }

    @Override
    public void onError(String error) {
        if (weatherView != null) {
            weatherView.restoreFromCache();
        } else {
            weatherLayout.loadWeather();
        }
    }
}
