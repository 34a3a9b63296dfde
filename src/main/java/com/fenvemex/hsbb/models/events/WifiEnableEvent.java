/*
 * Empty event type with no fields; only its class identifies it.
 */
package com.fenvemex.hsbb.models.events;

/**
 * 开关wifi的事件
 */
public class WifiEnableEvent {

    public WifiEnableEvent() {

    }
}
