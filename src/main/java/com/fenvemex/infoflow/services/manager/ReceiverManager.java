/*
 * Keeps one shared connectivity receiver for the process and wraps its registration and settings
 * in static calls. Register creates it lazily. Unregister clears its listener but keeps the
 * instance, so a later register reuses it. Setting the listener or the playing flag before the
 * first register does nothing.
 */
package com.fenvemex.infoflow.services.manager;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.fenvemex.infoflow.services.ConnectionStatusReceiver;

public class ReceiverManager {

    private static ConnectionStatusReceiver myReceiver;

    public static void registerConnectReceiver(Context context) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (myReceiver == null) {
            myReceiver = new ConnectionStatusReceiver();
        }
        // Calling this twice without unregistering registers the same instance again.
        context.registerReceiver(myReceiver, filter);
    }

    public static void unregisterConnectReceiver(Context context) {
        if (myReceiver != null) {
            context.unregisterReceiver(myReceiver);
            // Runs after unregistering, so later broadcasts cannot reach the old listener.
            myReceiver.setOnCennectChangeListener(null);
        }
    }

    public static void setListener(ConnectionStatusReceiver.OnCennectChangeListener listener) {
        if (myReceiver != null) {
            myReceiver.setOnCennectChangeListener(listener);
        }
    }

    public static void isVideoPlaying(boolean videoPlaying) {
        if (myReceiver != null) {
            myReceiver.setVideoPlaying(videoPlaying);
        }
    }
}
