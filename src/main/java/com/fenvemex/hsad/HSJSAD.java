/*
 * Contract of an ad that runs inside a host web view: the host sets a JSADListener, loads and
 * shows it, forwards touches, and lets it answer the view's resource requests through
 * shouldInterceptRequest.
 */
package com.fenvemex.hsad;

import android.content.ContentValues;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceResponse;

public interface HSJSAD {
    void setADListener(JSADListener listener);

    void addExpectTemplateSize(int width, int height, int totalPadding);

    void load();

    void load(ContentValues extraInfo);

    void show();

    void show(ContentValues extraInfo);

    void setOnTouchListener(View.OnTouchListener listener);

    void close();

    boolean onTouch(View v, MotionEvent event);

    WebResourceResponse shouldInterceptRequest(String url);
}
