package com.garlera.sdk.metro.services;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the plain stand-in for the metro Wi-Fi SDK's core (not in the tree): the handler behind
 * the connection service's Messenger. The tree sends the service no message, so it handles none.
 */
class IncomingHandler extends Handler {
    private final ConnectionService service;

    IncomingHandler(ConnectionService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }
}
