/*
 * Carries one long timestamp across a Parcel. writeToParcel writes it with writeLong, and the
 * private constructor reached through CREATOR reads it back for getTimestamp.
 */
package com.garlera.sdk.metro.events.service;

import android.os.Parcel;

import com.garlera.sdk.metro.events.PwAppServiceEvent;

public class NetResponseEvaluateEvent extends PwAppServiceEvent {

    long timestamp;

    public NetResponseEvaluateEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timestamp);
    }

    public static final Creator<NetResponseEvaluateEvent> CREATOR = new Creator<NetResponseEvaluateEvent>() {
        @Override
        public NetResponseEvaluateEvent createFromParcel(Parcel source) {
            return new NetResponseEvaluateEvent(source);
        }

        @Override
        public NetResponseEvaluateEvent[] newArray(int size) {
            return new NetResponseEvaluateEvent[size];
        }
    };

    private NetResponseEvaluateEvent(Parcel parcel) {
        // Must read with readLong to match writeLong; readInt would take only part of the value
        // and misalign any later reads.
        timestamp = parcel.readLong();
    }

    public long getTimestamp() {
        return timestamp;
    }
}
