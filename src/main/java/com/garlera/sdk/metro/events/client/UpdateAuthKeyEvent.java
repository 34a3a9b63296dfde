/*
 * Carries one String key across a Parcel. writeToParcel writes it with writeString, and the
 * private constructor, called by CREATOR, reads it back with readString.
 */
package com.garlera.sdk.metro.events.client;

import android.os.Parcel;

import com.garlera.sdk.metro.events.PwAppClientEvent;

public class UpdateAuthKeyEvent extends PwAppClientEvent {

    String authKey;

    public UpdateAuthKeyEvent(String authKey) {
        this.authKey = authKey;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authKey);
    }

    public static final Creator<UpdateAuthKeyEvent> CREATOR = new Creator<UpdateAuthKeyEvent>() {
        @Override
        public UpdateAuthKeyEvent createFromParcel(Parcel source) {
            return new UpdateAuthKeyEvent(source);
        }

        @Override
        public UpdateAuthKeyEvent[] newArray(int size) {
            return new UpdateAuthKeyEvent[size];
        }
    };

    private UpdateAuthKeyEvent(Parcel parcel) {
        // Parcel.readString returns null when null was written, so a null key survives the round
        // trip as null.
        authKey = parcel.readString();
    }
}
