/*
 * Carries one int error code across a Parcel and serves as a base class. CheckNetErrorEvent and
 * OpenNetErrorEvent pass their code or Parcel to its constructors and inherit writeToParcel, so
 * both write and read the same single int.
 */
package com.garlera.sdk.metro.events.service;

import android.os.Parcel;

import com.garlera.sdk.metro.events.PwAppServiceEvent;

public class ServiceErrorEvent extends PwAppServiceEvent {

    int errorCode;

    public ServiceErrorEvent(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
    }

    public static final Creator<ServiceErrorEvent> CREATOR = new Creator<ServiceErrorEvent>() {
        @Override
        public ServiceErrorEvent createFromParcel(Parcel source) {
            return new ServiceErrorEvent(source);
        }

        @Override
        public ServiceErrorEvent[] newArray(int size) {
            return new ServiceErrorEvent[size];
        }
    };

    /**
     * Protected so subclasses can unparcel through it; it reads the one int that writeToParcel
     * wrote.
     */
    protected ServiceErrorEvent(Parcel parcel) {
        errorCode = parcel.readInt();
    }

    public int getErrorCode() {
        return errorCode;
    }
}
