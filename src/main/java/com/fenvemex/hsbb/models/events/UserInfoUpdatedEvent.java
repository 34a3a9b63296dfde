/*
 * Empty event type with no fields; only its class identifies it.
 */
package com.fenvemex.hsbb.models.events;

public class UserInfoUpdatedEvent {

    public UserInfoUpdatedEvent() {

    }

}
