package com.fenvemex.infoflow.views;

/**
 * A Vu whose life-cycle steps do nothing unless a subclass overrides them.
 */
public abstract class BaseVu implements Vu {
    @Override
    public void onStartView() {
    }

    @Override
    public void onResumeView() {
    }

    @Override
    public void onPauseView() {
    }

    @Override
    public void onStopView() {
    }
}
