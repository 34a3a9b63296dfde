/*
 * Service event with no payload. writeToParcel is empty, and CREATOR rebuilds it through an empty
 * constructor, so the receiver learns only which event type arrived.
 */
package com.garlera.sdk.metro.events.service;

import android.os.Parcel;

import com.garlera.sdk.metro.events.PwAppServiceEvent;

public class AuthKeyExpiredEvent extends PwAppServiceEvent {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<AuthKeyExpiredEvent> CREATOR = new Creator<AuthKeyExpiredEvent>() {
        @Override
        public AuthKeyExpiredEvent createFromParcel(Parcel source) {
            return new AuthKeyExpiredEvent(source);
        }

        @Override
        public AuthKeyExpiredEvent[] newArray(int size) {
            return new AuthKeyExpiredEvent[size];
        }
    };

    public AuthKeyExpiredEvent(){}
    /**
     * Matches the empty writeToParcel by reading nothing from the Parcel.
     */
    AuthKeyExpiredEvent(Parcel parcel) {
    }
}
