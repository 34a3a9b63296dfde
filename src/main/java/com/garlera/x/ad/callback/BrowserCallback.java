package com.garlera.x.ad.callback;

/** Told when the ad's in-app browser goes to the background. */
public interface BrowserCallback {
    void onBrowserPause();
}
