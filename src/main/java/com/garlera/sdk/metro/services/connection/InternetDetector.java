package com.garlera.sdk.metro.services.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

/**
 * The metro Wi-Fi SDK's internet check: whether the current network reaches the internet
 * (Success), stops at a portal's sign-in page (CaptivePortal) or reaches nothing (Bad), as the
 * system's network check found it. The state goes to the listener on the main thread.
 */
public class InternetDetector {

    public enum NetState {
        Success, Bad, CaptivePortal
    }

    public interface StateListener {
        void onStateChange(NetState state);
    }

    private final Context context;
    private StateListener stateListener;

    /** The second argument (a place for the SDK's probe settings) is not used: null. */
    public InternetDetector(Context context, Object options) {
        this.context = context.getApplicationContext();
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void startDetect() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    stateListener.onStateChange(detect());
                }
            }
        });
    }

    NetState detect() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager == null ? null : manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        if (capabilities == null) {
            return NetState.Bad;
        }
        if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL)) {
            return NetState.CaptivePortal;
        }
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ? NetState.Success : NetState.Bad;
    }
}
