/*
 * Registers the test on the default EventBus and the engine's receiver through ReceiverManager,
 * then sends four connectivity broadcasts through Robolectric's shadow ConnectivityManager. The
 * listener's calls and the bus's event types are gathered in two lists, in the order they arrive.
 * The order of calls matters: the bus and the receiver must be registered before the first
 * broadcast, or nothing is recorded. The whole sequence is then compared, so the first Wi-Fi
 * broadcast must report firstConnect true and its repeat false.
 */
package com.fenvemex.infoflow.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.fenvemex.infoflow.model.NetInfoEvent;
import com.fenvemex.infoflow.services.manager.ReceiverManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The news engine's network watch: the receiver that ReceiverManager registers tells its listener
 * of a Wi-Fi or mobile connection (first time, then again) and posts the network type on the bus.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionStatusReceiverTest {
    /**
     * Each entry is the connection kind and its firstConnect flag; the list is compared as one
     * string, so both order and count count.
     */
    private final List<String> calls = new ArrayList<>();
    private final List<NetInfoEvent.NetType> posted = new ArrayList<>();

    /**
     * EventBus calls this because of the annotation and the register(this) call in the test; it
     * keeps only the event's network type.
     */
    @Subscribe
    public void onEvent(NetInfoEvent event) {
        posted.add(event.type);
    }

    @Test
    public void connectionChangesReachListenerAndBus() {
        Context context = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        ReceiverManager.registerConnectReceiver(context);
        ReceiverManager.setListener(new ConnectionStatusReceiver.OnCennectChangeListener() {
            @Override
            public void onWiFiConnect(boolean firstConnect) {
                calls.add("wifi " + firstConnect);
            }

            @Override
            public void onMobileConnect(boolean firstConnect) {
                calls.add("mobile " + firstConnect);
            }
        });

        // Wi-Fi twice, then mobile, then no network. The no-network broadcast calls neither
        // listener method but still posts Unknow, so calls ends with three entries and posted with
        // four.
        connect(context, ConnectivityManager.TYPE_WIFI);
        connect(context, ConnectivityManager.TYPE_WIFI);
        connect(context, ConnectivityManager.TYPE_MOBILE);
        connect(context, -1);

        assertEquals("[wifi true, wifi false, mobile true]", calls.toString());
        assertEquals("[WiFi, WiFi, Mobile, Unknow]", posted.toString());
        ReceiverManager.unregisterConnectReceiver(context);
        EventBus.getDefault().unregister(this);
    }

    private static void connect(Context context, int type) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type clears the active network to null, standing for no connection; any other
        // type becomes a connected NetworkInfo of that type.
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the broadcast's delivery on the main looper before the next change, so each
        // broadcast is seen with its own active network.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
