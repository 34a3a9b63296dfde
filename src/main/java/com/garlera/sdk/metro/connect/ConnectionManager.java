package com.garlera.sdk.metro.connect;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.fenvemex.hsbb.common.utils.ContextManager;

/**
 * The metro Wi-Fi SDK's connection state. The SDK's core that signs in to the metro Wi-Fi is not in
 * the tree, so the state is read from the device's network: the Wi-Fi network in use, and whether
 * it reaches the internet.
 */
public class ConnectionManager {
    private static final ConnectionManager instance = new ConnectionManager();

    public static ConnectionManager getInstance() {
        return instance;
    }

    public ConnectionStatus.State getConnectState() {
        Context context = ContextManager.getAppContext();
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected() || info.getType() != ConnectivityManager.TYPE_WIFI) {
            return ConnectionStatus.State.PwDisconnected;
        }
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        // a Wi-Fi that the system found not to reach the internet: the metro network before its sign-in
        return caps != null && !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                ? ConnectionStatus.State.PwConnectedEthernet : ConnectionStatus.State.PwConnectedInternet;
    }
}
