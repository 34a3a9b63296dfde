/*
 * Delivers SDK events to listeners registered per event type, such as AdCache's download results.
 * Registrations are kept as [type, listener] pairs in one list under this instance's lock. post
 * takes a snapshot under the lock and notifies outside it, on the posting thread. Because of that,
 * listeners may register or unregister during a notification without breaking the loop.
 */
package com.fenvemex.hsad.core.notify;

import java.util.ArrayList;
import java.util.List;

/** Hands SDK events (type 1: a resource download ended) to the listeners registered for them. */
public class EventCenter {
    public static final int TYPE_DOWNLOAD = 1;
    private static final EventCenter instance = new EventCenter();
    private final List<Object[]> listeners = new ArrayList<>();

    public static EventCenter getInstance() {
        return instance;
    }

    public synchronized void register(int eventType, EventListener listener) {
        // Removing first means a listener registered twice for a type is still called once per
        // post; the second registration moves it to the end.
        unregister(eventType, listener);
        listeners.add(new Object[]{eventType, listener});
    }

    public synchronized void unregister(int eventType, EventListener listener) {
        // The loop runs backwards, so removing an entry does not skip the entry after it.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            Object[] entry = listeners.get(i);
            // Listeners are matched by identity, not equals.
            if ((Integer) entry[0] == eventType && entry[1] == listener) {
                listeners.remove(i);
            }
        }
    }

    public void post(int eventType, Object data) {
        List<Object[]> copy;
        synchronized (this) {
            // A listener unregistered during a post still receives that post's event.
            copy = new ArrayList<>(listeners);
        }
        for (Object[] entry : copy) {
            if ((Integer) entry[0] == eventType) {
                ((EventListener) entry[1]).notify(eventType, data);
            }
        }
    }
}
