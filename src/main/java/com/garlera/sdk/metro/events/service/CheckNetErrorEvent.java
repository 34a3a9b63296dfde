/*
 * Subclass of ServiceErrorEvent that adds no fields. It reuses the parent's single-int write and
 * read, and its own CREATOR makes unparcelling produce this subtype rather than the parent.
 */
package com.garlera.sdk.metro.events.service;

import android.os.Parcel;

public class CheckNetErrorEvent extends ServiceErrorEvent {

    public static final Creator<CheckNetErrorEvent> CREATOR = new Creator<CheckNetErrorEvent>() {
        @Override
        public CheckNetErrorEvent createFromParcel(Parcel source) {
            return new CheckNetErrorEvent(source);
        }

        @Override
        public CheckNetErrorEvent[] newArray(int size) {
            return new CheckNetErrorEvent[size];
        }
    };

    public CheckNetErrorEvent(int code) {
        super(code);
    }

    /**
     * Delegates to the parent's protected Parcel constructor, which reads the error code.
     */
    private CheckNetErrorEvent(Parcel parcel) {
        super(parcel);
    }
}
