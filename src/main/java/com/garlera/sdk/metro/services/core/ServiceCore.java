package com.garlera.sdk.metro.services.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.garlera.sdk.metro.connect.ConnectionManager;
import com.garlera.sdk.metro.connect.ConnectionStatus;
import com.garlera.sdk.metro.events.service.PwStateChangeEvent;

/**
 * Plain stand-in for the metro Wi-Fi SDK's core (not in the tree; it signs in to the metro Wi-Fi):
 * it follows the device's network instead, and each change of ConnectionManager's state becomes a
 * PwStateChangeEvent carrying the state's name.
 */
public class ServiceCore {
    private static ServiceCore instance;
    private final Context context;
    private final EventSource eventSource = new EventSource();
    private ConnectionStatus.State state;
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkState();
        }
    };

    private ServiceCore(Context context) {
        this.context = context;
    }

    public static void create(Context context) {
        instance = new ServiceCore(context);
    }

    public static ServiceCore getInstance() {
        return instance;
    }

    public static void release() {
        if (instance != null) {
            instance.context.unregisterReceiver(instance.networkReceiver);
            instance = null;
        }
    }

    public EventSource getEventSource() {
        return eventSource;
    }

    public void init() {
        context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        checkState();
    }

    private void checkState() {
        ConnectionStatus.State now = ConnectionManager.getInstance().getConnectState();
        if (now != state) {
            state = now;
            eventSource.post(new PwStateChangeEvent(now.name()));
        }
    }
}
