/*
 * Common contract of the SDK's ad views: load and show with optional extra info, close, and expose
 * the slot type, listener and HSDataADImpl.
 */
package com.fenvemex.hsad;

import android.content.ContentValues;

import com.fenvemex.hsad.impl.HSDataADImpl;

public interface IAdView {
    void addExpectTemplateSize(int templateKey, int width, int height);

    void load();

    void load(ContentValues extraInfo);

    void show();

    void show(ContentValues extraInfo);

    void close();

    int getSpotType();

    HSDataADImpl getHSDataADImpl();

    ADListener getADListener();
}
