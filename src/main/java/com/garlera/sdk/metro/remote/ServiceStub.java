package com.garlera.sdk.metro.remote;

import android.os.Binder;
import android.os.RemoteException;

/**
 * Part of the plain stand-in for the metro Wi-Fi SDK's core (not in the tree): the binder that the
 * connection service hands to the clients that bind it.
 */
public abstract class ServiceStub extends Binder {
    public abstract void onTest();

    public abstract void onApplyList(String responses) throws RemoteException;
}
