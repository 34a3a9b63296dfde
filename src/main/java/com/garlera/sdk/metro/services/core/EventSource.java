package com.garlera.sdk.metro.services.core;

import com.garlera.sdk.metro.events.PwAppServiceEvent;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the plain stand-in for the metro Wi-Fi SDK's core (not in the tree): hands the core's
 * events to whoever listens.
 */
public class EventSource {
    public interface Listener {
        void onEvent(PwAppServiceEvent event);
    }

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    void post(PwAppServiceEvent event) {
        for (Listener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
