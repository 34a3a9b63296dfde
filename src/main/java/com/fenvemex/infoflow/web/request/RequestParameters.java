/*
 * Holds string key/value pairs for an HTTP request in a HashMap and turns them into a URL-encoded
 * query string. Callers fill it with put, putAll and remove, then read either the live map or the
 * encoded string from getRquestParam. For Parcelable, writeToParcel writes only the map and
 * RequestParametersCreator reads it back into a new instance, so the map is the only state that
 * crosses a Parcel.
 */
package com.fenvemex.infoflow.web.request;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("DefaultLocale")
public class RequestParameters implements Parcelable {
    /**
     * Package-private so that RequestParametersCreator can replace it directly after reading a
     * Parcel.
     */
    HashMap<String, String> mParameters;

    public RequestParameters() {
        mParameters = new HashMap<String, String>();
    }

    public void put(String key, String value) {
        mParameters.put(key, value);
    }

    public void remove(String key) {
        mParameters.remove(key);
    }

    public String getValue(String key) {
        return mParameters.get(key);
    }

    public void putAll(RequestParameters another) {
        // Keys already present here are overwritten with the other instance's values.
        this.mParameters.putAll(another.mParameters);
    }

    /**
     * Returns the map itself, not a copy, so changes the caller makes show up in this object.
     */
    public HashMap<String, String> getRequestParameters() {
        return mParameters;
    }

    @SuppressLint("DefaultLocale")
    public String getRquestParam() {
        String key;
        String value;
        // i counts every entry, skipped ones included, so each entry after the first adds a
        // separator. Only values are encoded, and keys go in as they are. Order follows HashMap
        // iteration, not insertion order.
        int i = 0;
        StringBuffer buffer = new StringBuffer();
        for (Map.Entry<String, String> entry : mParameters.entrySet()) {
            key = entry.getKey();
            value = entry.getValue();
            if (i != 0) {
                buffer.append("&");
            }
            i++;
            if (value == null) {
                continue;
            }
            buffer.append(key + "=" + URLEncoder.encode(value));
        }
        return buffer.toString();
    }

    public void clear() {
        this.mParameters.clear();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int arg1) {
        parcel.writeMap(mParameters);
    }

    public static final Parcelable.Creator<RequestParameters> CREATOR = new RequestParametersCreator();
}
