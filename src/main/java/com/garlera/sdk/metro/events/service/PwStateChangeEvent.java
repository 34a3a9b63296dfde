/*
 * Holds either a String state or a WifiModel.State, depending on which constructor built it. Only
 * the String is written to the Parcel, so an event built from a WifiModel.State comes back from
 * CREATOR with both fields null.
 */
package com.garlera.sdk.metro.events.service;

import android.os.Parcel;

import com.garlera.sdk.metro.events.PwAppServiceEvent;
import com.garlera.sdk.metro.infrastructure.log.Logger;
import com.garlera.sdk.metro.model.WifiModel;

public class PwStateChangeEvent extends PwAppServiceEvent {

    String state;
    WifiModel.State stateInfo;

    public PwStateChangeEvent(String state) {
        this.state = state;
        // Only this constructor logs; the WifiModel.State constructor leaves state null and logs
        // nothing.
        Logger.i("PwStateEventCreated %s", state);
    }

    public PwStateChangeEvent(WifiModel.State stateInfo) {
        this.stateInfo = stateInfo;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(state);
    }

    public static final Creator<PwStateChangeEvent> CREATOR = new Creator<PwStateChangeEvent>() {
        @Override
        public PwStateChangeEvent createFromParcel(Parcel source) {
            return new PwStateChangeEvent(source);
        }

        @Override
        public PwStateChangeEvent[] newArray(int size) {
            return new PwStateChangeEvent[size];
        }
    };

    private PwStateChangeEvent(Parcel parcel) {
        // Reads only the String, so stateInfo is null on every instance rebuilt from a Parcel.
        state = parcel.readString();
    }

    public String getState() {
        return state;
    }

    public WifiModel.State getStateInfo() {
        return stateInfo;
    }
}
