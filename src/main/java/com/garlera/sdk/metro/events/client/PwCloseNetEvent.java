/*
 * Event with no payload. writeToParcel writes nothing, and CREATOR rebuilds the event through an
 * empty Parcel constructor, so the type alone carries the meaning.
 */
package com.garlera.sdk.metro.events.client;

import android.os.Parcel;

import com.garlera.sdk.metro.events.PwAppClientEvent;

public class PwCloseNetEvent extends PwAppClientEvent {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<PwCloseNetEvent> CREATOR = new Creator<PwCloseNetEvent>() {
        @Override
        public PwCloseNetEvent createFromParcel(Parcel source) {
            return new PwCloseNetEvent(source);
        }

        @Override
        public PwCloseNetEvent[] newArray(int size) {
            return new PwCloseNetEvent[size];
        }
    };

    public PwCloseNetEvent(){}
    /**
     * Package-private so CREATOR can reach it; it must read nothing while writeToParcel writes
     * nothing.
     */
    PwCloseNetEvent(Parcel parcel) {
    }
}
