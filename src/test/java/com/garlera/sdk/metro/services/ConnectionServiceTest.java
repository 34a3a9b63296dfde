/*
 * Checks two paths: from the SDK's receiver to a start of the connection service, and from system
 * connectivity broadcasts to PW_STATE_CHANGED broadcasts. A receiver registered on the application
 * collects each one's "event" extra in order. Before each broadcast, the ConnectivityManager
 * shadow sets the active network, and the main looper is idled so that queued broadcasts are
 * delivered before the asserts. The service is built and created through Robolectric, because the
 * receiver's start is only recorded by the shadow and does not run the service.
 */
package com.garlera.sdk.metro.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.garlera.sdk.metro.constants.BroadcastActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** The metro SDK's connection service: its state changes reach the app as PW_STATE_CHANGED. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionServiceTest {

    @Test
    public void receiverStartsServiceAndStateChangesReachTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> states = new ArrayList<String>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                states.add(intent.getStringExtra("event"));
            }
        }, new IntentFilter(BroadcastActions.PW_STATE_CHANGED));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the state reported when the service is created is
        // PwDisconnected.
        shadowOf(cm).setActiveNetworkInfo(null);

        // any broadcast to the SDK's receiver starts the service when it is not running
        new PwServiceReceiver().onReceive(app, new Intent(ConnectionService.FRONTEND_EVENT_ACTION));
        // The shadow only records the start; this reads the component of the first recorded
        // service start.
        assertEquals(ConnectionService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        ServiceController<ConnectionService> service = Robolectric.buildService(ConnectionService.class).create();
        // Idling delivers the broadcast the service sent while being created.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("PwDisconnected", states.get(states.size() - 1));

        // A connected Wi-Fi network with subtype 0 and marked available, set before the system
        // broadcast so the service reads it.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly two states so far: one from creation and one from this change; a repeated
        // broadcast would make three.
        assertEquals(2, states.size());
        // a Wi-Fi that the system has not found to reach the internet: the metro network before its sign-in
        assertEquals("PwConnectedEthernet", states.get(1));

        // a change after the service has ended reaches nobody
        service.destroy();
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Still two: once the service is destroyed, its connectivity listening is gone and nothing
        // new is broadcast.
        assertEquals(2, states.size());
    }
}
