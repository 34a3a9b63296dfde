/*
 * Receives JPush wake callbacks and only passes them to the base class, adding no behavior of its
 * own.
 */
package com.fenvemex.hsbb.services.jpush;

import android.content.Context;

import cn.jpush.android.service.WakedResultReceiver;

/**
 * 极光推送服务保活类
 */

public class JpushWakeReceiver extends WakedResultReceiver {
    @Override
    public void onWake(Context context, int wakeType) {
        super.onWake(context, wakeType);
    }
}
