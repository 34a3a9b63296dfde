package com.fenvemex.hsad.core.view;

import android.content.Context;

/** The view of splash and insert ads. */
public class SplashAdViewImpl extends VideoAdView {
    public SplashAdViewImpl(Context context, AdContainer adContainer) {
        super(context, adContainer);
    }
}
