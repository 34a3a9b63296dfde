/*
 * Event with no fields. Both writeToParcel and the Parcel constructor are empty, so CREATOR
 * recreates a bare instance whose class is the whole message.
 */
package com.garlera.sdk.metro.events.client;

import android.os.Parcel;

import com.garlera.sdk.metro.events.PwAppClientEvent;

public class RefreshAllStateEvent extends PwAppClientEvent {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<RefreshAllStateEvent> CREATOR = new Creator<RefreshAllStateEvent>() {
        @Override
        public RefreshAllStateEvent createFromParcel(Parcel source) {
            return new RefreshAllStateEvent(source);
        }

        @Override
        public RefreshAllStateEvent[] newArray(int size) {
            return new RefreshAllStateEvent[size];
        }
    };

    public RefreshAllStateEvent(){}

    /**
     * Reached only through CREATOR; it reads nothing because writeToParcel wrote nothing.
     */
    RefreshAllStateEvent(Parcel parcel) {
    }
}
