/*
 * Rebuilds a RequestParameters from a Parcel by reading back the map that writeToParcel wrote,
 * using HashMap's class loader for its contents.
 */
package com.fenvemex.infoflow.web.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

final class RequestParametersCreator implements Parcelable.Creator<RequestParameters> {
    @Override
    public RequestParameters createFromParcel(Parcel source) {
        RequestParameters request = new RequestParameters();
        request.mParameters = source.readHashMap(HashMap.class.getClassLoader());
        return request;
    }

    @Override
    public RequestParameters[] newArray(int size) {
        return null;
    }

}
