package com.fenvemex.hsad.core.interfaces;

/** A view that can show a third-party ad in place of the SDK's own. */
public interface SplashAdCallback {
    void getGdtAd(String type, String posId);
}
