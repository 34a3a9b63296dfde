/*
 * Subclass of ServiceErrorEvent with no fields of its own. It inherits the single-int
 * writeToParcel, and its own CREATOR makes unparcelling rebuild this subtype.
 */
package com.garlera.sdk.metro.events.service;

import android.os.Parcel;

public class OpenNetErrorEvent extends ServiceErrorEvent {

    public static final Creator<OpenNetErrorEvent> CREATOR = new Creator<OpenNetErrorEvent>() {
        @Override
        public OpenNetErrorEvent createFromParcel(Parcel source) {
            return new OpenNetErrorEvent(source);
        }

        @Override
        public OpenNetErrorEvent[] newArray(int size) {
            return new OpenNetErrorEvent[size];
        }
    };

    public OpenNetErrorEvent(int code) {
        super(code);
    }

    /**
     * Hands the Parcel to the parent's protected constructor, which reads the error code.
     */
    private OpenNetErrorEvent(Parcel parcel) {
        super(parcel);
    }
}
