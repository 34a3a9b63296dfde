/*
 * Keeps one process-wide list of card-change listeners; screens add and remove themselves.
 */
package com.melnera.event;

import java.util.ArrayList;
import java.util.List;

/** Hands the browser's events to the screens that listen for them. */
public class EventDispatcher {
    private static final EventDispatcher instance = new EventDispatcher();
    /**
     * A plain list: adding one listener twice keeps both entries, and removeListener drops only
     * the first.
     */
    private final List<CardChangeListener> listeners = new ArrayList<CardChangeListener>();

    public static EventDispatcher getInstance() {
        return instance;
    }

    public void addListener(CardChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(CardChangeListener listener) {
        listeners.remove(listener);
    }
}
