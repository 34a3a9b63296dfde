package com.fenvemex.hsbb.services.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvemex.hsbb.services.WifiRemoteService2;

/** Hands the weather that the weather views broadcast (WeatherId, WeatherTemperature) to the service. */
public class WeatherUpdateReceiver extends BroadcastReceiver {
    private final WifiRemoteService2 service;

    public WeatherUpdateReceiver(WifiRemoteService2 service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        service.upWeatherInfo(intent.getStringExtra("WeatherId"), intent.getStringExtra("WeatherTemperature"));
    }
}
