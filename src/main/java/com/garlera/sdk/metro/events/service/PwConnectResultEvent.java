/*
 * Carries one int result code across a Parcel. writeToParcel writes it, and CREATOR rebuilds the
 * event through the private constructor that reads it back for getResultCode.
 */
package com.garlera.sdk.metro.events.service;

import android.os.Parcel;

import com.garlera.sdk.metro.events.PwAppServiceEvent;

public class PwConnectResultEvent extends PwAppServiceEvent {

    int resultCode;

    public PwConnectResultEvent(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
    }

    public static final Creator<PwConnectResultEvent> CREATOR = new Creator<PwConnectResultEvent>() {
        @Override
        public PwConnectResultEvent createFromParcel(Parcel source) {
            return new PwConnectResultEvent(source);
        }

        @Override
        public PwConnectResultEvent[] newArray(int size) {
            return new PwConnectResultEvent[size];
        }
    };

    private PwConnectResultEvent(Parcel parcel) {
        // Reads exactly the one int that writeToParcel wrote; the write and read order must stay
        // aligned.
        resultCode = parcel.readInt();
    }

    public int getResultCode() {
        return resultCode;
    }
}
