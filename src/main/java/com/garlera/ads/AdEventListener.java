package com.garlera.ads;

/**
 * Stand-in for the old ad SDK's listener of one ad view (not rebuilt: an ad service).
 */
public interface AdEventListener {
    void adShow(AdView adView);

    void adFail(AdView adView);

    void adClose(AdView adView);

    void adClick(String url, AdView adView);
}
