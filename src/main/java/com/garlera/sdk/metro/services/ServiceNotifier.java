package com.garlera.sdk.metro.services;

import android.content.Context;
import android.content.Intent;

import com.garlera.sdk.metro.events.PwAppServiceEvent;
import com.garlera.sdk.metro.services.core.EventSource;

/**
 * Part of the plain stand-in for the metro Wi-Fi SDK's core (not in the tree): sends each event of
 * the core to PwServiceReceiver, as the service event with the event's class name, which the
 * receiver turns into the app's broadcasts.
 */
public class ServiceNotifier implements EventSource.Listener {
    private final EventSource eventSource;
    private final Context context;

    public ServiceNotifier(EventSource eventSource, Context context) {
        this.eventSource = eventSource;
        this.context = context;
        eventSource.addListener(this);
    }

    @Override
    public void onEvent(PwAppServiceEvent event) {
        Intent intent = new Intent(ConnectionService.SERVICE_EVENT_ACTION);
        intent.setClass(context, PwServiceReceiver.class);
        intent.putExtra("class", event.getClass().getName());
        intent.putExtra("event", event);
        context.sendBroadcast(intent);
    }

    public void onDestroy() {
        eventSource.removeListener(this);
    }
}
