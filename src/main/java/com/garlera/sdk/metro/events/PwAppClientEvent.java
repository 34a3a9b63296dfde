/*
 * Abstract Parcelable base for client events; describeContents returns 0, marking no file
 * descriptors.
 */
package com.garlera.sdk.metro.events;

import android.os.Parcelable;

public abstract class PwAppClientEvent implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
