package com.fenvemex.hsbb.services.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * WifiRemoteService2's receiver of "open the app" from its notifications: the notification's type
 * (0 the found-Wi-Fi one, else the ongoing one) goes to the listener.
 */
public class OpenAppReceiver2 extends BroadcastReceiver {

    public interface OnOpenAppListener {
        void onOpenApp(int eventType);
    }

    private OnOpenAppListener openAppListener;

    public void setOpenAppListener(OnOpenAppListener openAppListener) {
        this.openAppListener = openAppListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (openAppListener != null) {
            openAppListener.onOpenApp(intent.getIntExtra("notification_type", 0));
        }
    }
}
