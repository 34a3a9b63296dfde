package com.fenvemex.hsad;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.fenvemex.hsad.core.manager.CoreManager;
import com.fenvemex.hsad.core.request.DeviceInfo2;
import com.fenvemex.hsad.impl.Build;
import com.fenvemex.hsad.impl.HSBannerViewImpl;
import com.fenvemex.hsad.impl.HSDataADImpl;
import com.fenvemex.hsad.impl.HSInsertADImpl;
import com.fenvemex.hsad.impl.HSJSADImpl;
import com.fenvemex.hsad.impl.HSSplashViewImpl;

/**
 * Entry of the app's own ad SDK. Nothing is created before init has run.
 */
public class HSSdk {
    private static final CoreManager sCore = new CoreManager();
    private static boolean sIsHsWifi;

    public static void init(Context context, String appNumber, String channelCode) {
        sCore.init(context, appNumber, channelCode);
    }

    public static boolean isInited() {
        return CoreManager.sContext != null;
    }

    /** Full-screen splash: the ad leaves no room at the bottom for the app's logo. */
    public static void setSplashIsFull(boolean isFull) {
        DeviceInfo2.sEnabled = isFull;
    }

    public static void setIsHsWifi(boolean isHsWifi) {
        sIsHsWifi = isHsWifi;
    }

    public static boolean isHsWifi() {
        return sIsHsWifi;
    }

    public static HSSplashView newSplash(Activity activity, String spotNumber) {
        return isInited() ? new HSSplashViewImpl(activity, spotNumber) : null;
    }

    public static HSInsertAD newInsert(Activity activity, String spotNumber) {
        return isInited() ? new HSInsertADImpl(activity, spotNumber) : null;
    }

    public static HSBannerView newBanner(Context context, String spotNumber) {
        return isInited() ? new HSBannerViewImpl(context, spotNumber) : null;
    }

    public static HSDataAD newData(Context context, String spotNumber) {
        return isInited() ? new HSDataADImpl(context, spotNumber) : null;
    }

    /** The ad runs inside the given web view, which must have addJavascriptInterface and loadUrl. */
    public static HSJSAD newJSAD(Context context, String spotNumber, View webView) {
        return isInited() ? new HSJSADImpl(context, spotNumber, webView) : null;
    }

    /** An app downloaded for an ad of this slot has finished downloading. */
    public static void onDownload(String spotNumber, String url) {
        if (isInited()) {
            Build.onDownload(spotNumber, url);
        }
    }
}
