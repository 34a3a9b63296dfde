/*
 * Stores the bound service's AIDL proxy in the activity and tracks through serviceBound whether
 * the binding is live.
 */
package com.fenvemex.hsbb.views.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fenvemex.hsbb.services.WifiRemoteServiceAidl2;

/**
 * The old Wi-Fi service, bound while the SMS-code screen shows.
 */
class WifiServiceConnection implements ServiceConnection {

    final VerifyCodeActivity activity;

    WifiServiceConnection(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // asInterface wraps the binder in a proxy, or returns the local object when the service
        // runs in the same process.
        activity.accountService = WifiRemoteServiceAidl2.Stub.asInterface(service);
        activity.serviceBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.serviceBound = false;
    }
}
