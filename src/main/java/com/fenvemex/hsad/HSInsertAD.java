package com.fenvemex.hsad;

import android.content.ContentValues;

public interface HSInsertAD {
    void setADListener(InsertADListener listener);

    void addExpectTemplateSize(int templateKey, int width, int height);

    void load(ContentValues extraInfo);

    void show();

    void onPause();

    void onResume();

    /** The ad data behind the dialog, read for its trail animation. */
    HSDataAD getTrailObj();

    /** The same ad data, put into the feed once the dialog closes. */
    HSDataAD getDataAD();
}
