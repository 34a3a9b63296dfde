/*
 * Turns the queue-open-net result broadcast into a QueueOpenNetResultEvent on the default
 * EventBus, carrying the success flag and the cost. Missing extras default to false and 0.
 */
package com.fenvemex.hsbb.services.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvemex.hsbb.model.event.QueueOpenNetResultEvent;

import org.greenrobot.eventbus.EventBus;

public class QueueOpenNetResultReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction()
                .equals("com.fenvemex.hsbb.broadcast_queue_open_net_result")) {
            EventBus.getDefault()
                    .post(new QueueOpenNetResultEvent(intent.getBooleanExtra("queue_open_net_result", false),
                            intent.getIntExtra("queue_open_net_cost", 0)));
        }
    }
}
