package com.fenvemex.hsad.core.view;

import com.fenvemex.hsad.core.databases.entity.AdDataEntity;

/** The view that draws one ad inside its container. */
public interface SplashAdView {
    /** Draws the ad; false when its material can't be drawn. */
    boolean init(AdDataEntity adData);

    void destroy();
}
