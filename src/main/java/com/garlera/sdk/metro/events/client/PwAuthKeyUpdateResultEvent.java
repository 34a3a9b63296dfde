/*
 * Carries one int result code across a Parcel. writeToParcel writes it, and CREATOR rebuilds the
 * event through the private Parcel constructor, which reads it back. Because the two sides must
 * follow the same order, any field added here has to go into both.
 */
package com.garlera.sdk.metro.events.client;

import android.os.Parcel;

import com.garlera.sdk.metro.events.PwAppClientEvent;

public class PwAuthKeyUpdateResultEvent extends PwAppClientEvent {

    int resultCode;

    public PwAuthKeyUpdateResultEvent(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
    }

    public static final Creator<PwAuthKeyUpdateResultEvent> CREATOR = new Creator<PwAuthKeyUpdateResultEvent>() {
        @Override
        public PwAuthKeyUpdateResultEvent createFromParcel(Parcel source) {
            return new PwAuthKeyUpdateResultEvent(source);
        }

        @Override
        public PwAuthKeyUpdateResultEvent[] newArray(int size) {
            return new PwAuthKeyUpdateResultEvent[size];
        }
    };

    /**
     * Reads the single int that writeToParcel wrote, so a code of 5 written on one side reads back
     * as 5.
     */
    private PwAuthKeyUpdateResultEvent(Parcel parcel) {
        this.resultCode = parcel.readInt();
    }

    public int getResultCode() {
        return resultCode;
    }
}
