// Stand-in for the Tencent GDT ad SDK (not served by any registry): an ad network is not rebuilt.
// This stand-in has no ad to give.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError adError);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();
}
