/*
 * Lets a banner view meet the SplashAdView contract: init and destroy forward to bindData and
 * release, so implementors write only those two.
 */
package com.fenvemex.hsad.core.view;

import com.fenvemex.hsad.core.databases.entity.AdDataEntity;

/** A banner form of an ad. */
interface AdItemView extends SplashAdView {
    boolean bindData(AdDataEntity adData);

    void release();

    @Override
    default boolean init(AdDataEntity adData) {
        return bindData(adData);
    }

    @Override
    default void destroy() {
        release();
    }
}
