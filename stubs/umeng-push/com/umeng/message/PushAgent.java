/*
 * Stand-in for the Umeng Push SDK's PushAgent (com.umeng.message). The version the app was built
 * with (banner and notification ads, see com.umeng.message.push.R) is not served, and the served
 * 6.0.1 has neither ad call and registers through native libraries that do not load here.
 * Push delivery and its ads are a service that is not rebuilt: registration reports that no push
 * service is reachable, and the ad calls show no ad.
 */
package com.umeng.message;

import android.app.Activity;
import android.content.Context;

public class PushAgent {

    private static PushAgent sInstance;

    private final Context mContext;
    private String mResourcePackageName;

    private PushAgent(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    public void setResourcePackageName(String packageName) {
        mResourcePackageName = packageName;
    }

    public String getResourcePackageName() {
        return mResourcePackageName != null ? mResourcePackageName : mContext.getPackageName();
    }

    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", "no push service");
        }
    }

    /** Banner ad of the push service: none here. */
    public void loadBannerAd(Activity activity) {
    }

    /** Notification ad of the push service: none here. */
    public void loadNotificationAd() {
    }
}
