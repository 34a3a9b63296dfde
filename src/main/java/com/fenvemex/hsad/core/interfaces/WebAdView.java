package com.fenvemex.hsad.core.interfaces;

import android.content.Context;

import com.fenvemex.hsad.ADListener;

/** An ad that runs inside a host's web page. */
public interface WebAdView {
    Context getContext();

    ADListener getADListener();

    void onPageFinished();

    void close();
}
