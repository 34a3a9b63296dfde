package com.garlera.sdk.metro.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The metro Wi-Fi SDK's entry: the account it signs in with and the app's version.
 */
public class MetroSdkManager {
    private static final MetroSdkManager instance = new MetroSdkManager();

    private Context context;
    private String phone;
    private String userId;
    private String ucode;
    private String appVersion;

    public static MetroSdkManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setAccount(String phone, String userId, String ucode) {
        this.phone = phone;
        this.userId = userId;
        this.ucode = ucode;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void destroy() {
        context = null;
        setAccount(null, null, null);
    }

    /**
     * Ends the SDK's portal session (a plain stand-in: the portal is not rebuilt, so it always
     * ends, result 0) and answers on the main thread; the account stays until clearLoginData().
     */
    public void logout(final LogoutCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onLogouResult(0);
            }
        });
    }

    public void clearLoginData() {
        setAccount(null, null, null);
    }

    public interface LogoutCallback {
        void onLogouResult(int err);
    }
}
