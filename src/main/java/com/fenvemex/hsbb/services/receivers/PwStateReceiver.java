package com.fenvemex.hsbb.services.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvemex.hsbb.services.WifiRemoteService2;

/**
 * Hands the portal connection's state, which the metro SDK's PwServiceReceiver
 * broadcasts in its "event" extra, to the service.
 */
public class PwStateReceiver extends BroadcastReceiver {
    private final WifiRemoteService2 service;

    public PwStateReceiver(WifiRemoteService2 service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        service.updateConnnectState(intent.getStringExtra("event"));
    }
}
