/*
 * Receives an EventCenter event together with its type and data.
 */
package com.fenvemex.hsad.core.notify;

public interface EventListener {
    void notify(int eventType, Object data);
}
