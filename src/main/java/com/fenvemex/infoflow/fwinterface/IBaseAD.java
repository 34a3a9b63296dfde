/*
 * Set-up runs in two context steps; loadAd reports through the given IBuildAdData for one
 * placement id.
 */
package com.fenvemex.infoflow.fwinterface;

import android.content.Context;

/**
 * 一种广告来源
 */
public interface IBaseAD {

    void preInit(Context context);

    void init(Context context);

    void loadAd(IBuildAdData mIBuildAdData, String pid);

    void onAdClicked();

    void onAdshowed();

    void setAdType(int isFull);

    void setLocation(int channelLocation);
}
