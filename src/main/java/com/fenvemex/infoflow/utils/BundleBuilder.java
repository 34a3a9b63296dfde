/*
 * Fluent wrapper around one Bundle. build() starts a fresh builder, and each append stores a value
 * under its key and returns the same builder for chaining. commit() returns the builder's own
 * Bundle, so appends made after commit still change it.
 */
package com.fenvemex.infoflow.utils;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public class BundleBuilder {

    /**
     * One Bundle per builder; appending the same key twice keeps the last value, as Bundle put
     * calls replace.
     */
    private Bundle bundle = new Bundle();

    public static BundleBuilder build() {
        return new BundleBuilder();
    }

    public Bundle commit() {
        return bundle;
    }

    public BundleBuilder append(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public BundleBuilder append(String key, double value) {
        bundle.putDouble(key, value);
        return this;
    }

    public BundleBuilder append(String key, float value) {
        bundle.putFloat(key, value);
        return this;
    }

    public BundleBuilder append(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public BundleBuilder append(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    /**
     * A String argument picks this overload over the Serializable one, since String is the more
     * specific type.
     */
    public BundleBuilder append(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public BundleBuilder append(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public BundleBuilder append(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }
}
