package com.fenvemex.nfygframework.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.garlera.ads.AdEventListener;
import com.garlera.ads.AdType;
import com.garlera.ads.AdView;
import com.garlera.ads.CloseStyle;
import com.garlera.ads.SplashStyle;

/**
 * Hands the old ad SDK's views out to the screens. The SDK is a stand-in with no ads: each view is
 * created empty and its listener hears adFail once the view is handed out.
 */
public class AdViewManaager {
    private static final AdViewManaager instance = new AdViewManaager();

    public static AdViewManaager getInstance() {
        return instance;
    }

    public AdView requestAd(Activity activity, int width, int height, String adKey, AdType type, AdEventListener listener) {
        return load(activity, listener);
    }

    public AdView requestAd(Activity activity, int width, int height, String adKey, AdType type, String templateId, AdEventListener listener) {
        return load(activity, listener);
    }

    public AdView getAdView(Activity activity, int width, int height, String adId, CloseStyle closeStyle, String position, AdEventListener listener) {
        AdView view = load(activity, listener);
        view.setCloseStyle(closeStyle);
        return view;
    }

    /** A splash ad into its container (the cover screen). */
    public void requestAd(Activity activity, ViewGroup container, int width, int height, String adId, String position,
                          SplashStyle style, AdEventListener listener) {
        load(activity, listener);
    }

    /** 2 while a request is running; the stand-in answers at once, so none is. */
    public int getCurrentReqStatus() {
        return 0;
    }

    public CloseStyle getCloseStyleClose(String position) {
        return CloseStyle.CLOSE_BUTTON;
    }

    private AdView load(Activity activity, final AdEventListener listener) {
        final AdView view = new AdView(activity);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.adFail(view);
            }
        });
        return view;
    }
}
