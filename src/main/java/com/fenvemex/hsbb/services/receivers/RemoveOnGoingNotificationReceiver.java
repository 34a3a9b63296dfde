/*
 * Forwards an alarm broadcast to the listener fixed at construction, ignoring the intent's
 * contents and keeping no other state.
 */
package com.fenvemex.hsbb.services.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** WifiRemoteService2's alarm receiver: the ongoing notification's time is up. */
public class RemoveOnGoingNotificationReceiver extends BroadcastReceiver {

    public interface OnRemoveOnGoingNotificationListener {
        void onRemoveOnGoingNotification();
    }

    private final OnRemoveOnGoingNotificationListener listener;

    public RemoveOnGoingNotificationReceiver(OnRemoveOnGoingNotificationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // There is no null check here, so a null listener passed to the constructor would throw on
        // the first alarm.
        listener.onRemoveOnGoingNotification();
    }
}
