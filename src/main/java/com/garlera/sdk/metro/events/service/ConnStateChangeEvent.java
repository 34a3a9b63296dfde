/*
 * Carries a String state across a Parcel. writeToParcel writes it, CREATOR rebuilds the event
 * through the private constructor that reads it back, and getState returns it.
 */
package com.garlera.sdk.metro.events.service;

import android.os.Parcel;

import com.garlera.sdk.metro.events.PwAppServiceEvent;
import com.garlera.sdk.metro.infrastructure.log.Logger;

public class ConnStateChangeEvent extends PwAppServiceEvent {

    String state;

    public ConnStateChangeEvent(String state) {
        this.state = state;
        // Logs on every creation through this public constructor. The Parcel constructor does not
        // log, so a rebuilt copy adds no log line.
        Logger.i("StateEventCreated %s", state);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(state);
    }

    public static final Creator<ConnStateChangeEvent> CREATOR = new Creator<ConnStateChangeEvent>() {
        @Override
        public ConnStateChangeEvent createFromParcel(Parcel source) {
            return new ConnStateChangeEvent(source);
        }

        @Override
        public ConnStateChangeEvent[] newArray(int size) {
            return new ConnStateChangeEvent[size];
        }
    };

    private ConnStateChangeEvent(Parcel parcel) {
        state = parcel.readString();
    }

    public String getState() {
        return state;
    }
}
