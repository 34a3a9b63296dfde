package com.fenvemex.infoflow.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A part of a news screen that builds its own views and follows the screen's life cycle.
 */
public interface Vu {
    void init(LayoutInflater inflater, ViewGroup container);

    void initListener();

    void onStartView();

    void onResumeView();

    void onPauseView();

    void onStopView();

    void onDestroyView();

    View getView();
}
