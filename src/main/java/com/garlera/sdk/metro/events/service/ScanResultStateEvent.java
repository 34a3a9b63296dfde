/*
 * Service event whose writeToParcel is declared native. The Java side builds CREATOR inside a
 * static initializer that calls fixfunc first and __clinit__ second.
 */
package com.garlera.sdk.metro.events.service;

import a.does.not.Exists2;

import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;
import com.garlera.sdk.metro.events.PwAppServiceEvent;
import com.garlera.sdk.metro.model.WifiModel;

import java.util.List;

public class ScanResultStateEvent extends PwAppServiceEvent {

    @Override
    public native void writeToParcel(Parcel dest, int flags);

    /**
     * Not final and null until the static block runs __clinit__. Reading CREATOR triggers class
     * initialization, so by the time a caller reads it, it is already set.
     */
    public static Parcelable.Creator<ScanResultStateEvent> CREATOR = null;


    String scanKey;

    static {
        // Runs before __clinit__, so CREATOR is still null while fixfunc executes.
        fixHelper.fixfunc(new int[]{1286, 1287, 1288, 1289, 1290});
        __clinit__();
        // Never true; only keeps a reference to Exists2.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    /**
     * Builds a Creator whose createFromParcel calls the private Parcel constructor and whose
     * newArray returns a typed array of the given size. Calling this method again would replace
     * CREATOR with a new instance.
     */
    static void __clinit__() {
        CREATOR = new Parcelable.Creator<ScanResultStateEvent>() {
            @Override
            public ScanResultStateEvent createFromParcel(Parcel source) {
                return new ScanResultStateEvent(source);
            }

            @Override
            public ScanResultStateEvent[] newArray(int size) {
                return new ScanResultStateEvent[size];
            }
        };
    }

    public native List<WifiModel.AccessPoint> t();

    private ScanResultStateEvent(Parcel parcel) {
    }

    public ScanResultStateEvent(List<ScanResult> scanResults, int state) {
    }

}
