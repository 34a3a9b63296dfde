package com.fenvemex.hsbb.utils;

import android.content.Context;
import android.os.Message;

import com.fenvemex.infoflow.biz.bus.VCAppStatisticBus;
import com.fenvemex.infoflow.biz.signals.Signal;
import com.fenvemex.infoflow.biz.signals.SignalListener;
import com.tendcloud.tenddata.TCAgent;

/**
 * The app's side of the news engine's statistics: each string that the engine sends on
 * VCAppStatisticBus (its "data") becomes an analytics event of the app.
 */
public class InfoFlowStaticManager {

    private static final int APP_STATICS_ID = 1;

    /** Call after the engine's buses are set up (BusHelper.initBus). */
    public static void registerAppStatics(Context context) {
        final Context app = context.getApplicationContext();
        VCAppStatisticBus.getInstanceBus().appStatisticSignal.addListener(new SignalListener() {
            @Override
            public void execute(Signal signal, Message msg) {
                TCAgent.onEvent(app, msg.getData().getString("data"));
            }
        }, APP_STATICS_ID);
    }
}
