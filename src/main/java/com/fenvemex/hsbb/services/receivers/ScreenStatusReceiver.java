package com.fenvemex.hsbb.services.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvemex.hsbb.statistics.StatisticsManager;

/**
 * Told when the screen turns on or off while the main screen runs; logs it.
 */
public class ScreenStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_SCREEN_OFF.equals(action)) {
            StatisticsManager.infoLog(ScreenStatusReceiver.class.getSimpleName(), action);
        }
    }
}
