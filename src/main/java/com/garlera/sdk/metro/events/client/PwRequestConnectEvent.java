/*
 * Payload-free event. writeToParcel leaves the Parcel untouched, and CREATOR's createFromParcel
 * calls an empty constructor, so only the class identity crosses the boundary.
 */
package com.garlera.sdk.metro.events.client;

import android.os.Parcel;

import com.garlera.sdk.metro.events.PwAppClientEvent;

public class PwRequestConnectEvent extends PwAppClientEvent {

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<PwRequestConnectEvent> CREATOR = new Creator<PwRequestConnectEvent>() {
        @Override
        public PwRequestConnectEvent createFromParcel(Parcel source) {
            return new PwRequestConnectEvent(source);
        }

        @Override
        public PwRequestConnectEvent[] newArray(int size) {
            return new PwRequestConnectEvent[size];
        }
    };

    public PwRequestConnectEvent(){}

    /**
     * Stays empty to match the empty writeToParcel; reading anything here would consume bytes
     * belonging to whatever follows.
     */
    PwRequestConnectEvent(Parcel parcel) {
    }
}
