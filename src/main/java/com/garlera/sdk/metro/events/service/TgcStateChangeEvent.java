/*
 * Service event whose writeToParcel is declared native. Its CREATOR is set in a static initializer
 * that calls fixfunc before __clinit__, so CREATOR is assigned only after that call returns.
 */
package com.garlera.sdk.metro.events.service;

import a.does.not.Exists2;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;
import com.garlera.sdk.metro.events.PwAppServiceEvent;

public class TgcStateChangeEvent extends PwAppServiceEvent {

    /**
     * Null until the static block assigns it; because it is not final, other code can reassign it.
     */
    public static Parcelable.Creator<TgcStateChangeEvent> CREATOR = null;

    String state;

    static {
        fixHelper.fixfunc(new int[]{408, 409, 410, 411, 412});
        __clinit__();
        // Never true; only keeps a reference to Exists2.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    /**
     * Assigns a Creator whose createFromParcel calls the private Parcel constructor and whose
     * newArray returns a typed array of the requested size.
     */
    static void __clinit__() {
        CREATOR = new Parcelable.Creator<TgcStateChangeEvent>() {
            @Override
            public TgcStateChangeEvent createFromParcel(Parcel source) {
                return new TgcStateChangeEvent(source);
            }

            @Override
            public TgcStateChangeEvent[] newArray(int size) {
                return new TgcStateChangeEvent[size];
            }
        };
    }

    public TgcStateChangeEvent(String state) {
    }

    @Override
    public native void writeToParcel(Parcel dest, int flags);

    private TgcStateChangeEvent(Parcel parcel){
    }

    public native String aZ();
}
