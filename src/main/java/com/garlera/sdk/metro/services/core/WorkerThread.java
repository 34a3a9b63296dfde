package com.garlera.sdk.metro.services.core;

import android.os.HandlerThread;

/**
 * Part of the plain stand-in for the metro Wi-Fi SDK's core (not in the tree): the connection
 * service's worker thread, running from the service's start to its end.
 */
public class WorkerThread {
    private HandlerThread thread;

    public void start() {
        thread = new HandlerThread("metro-worker");
        thread.start();
    }

    public void stop() {
        thread.quitSafely();
    }
}
