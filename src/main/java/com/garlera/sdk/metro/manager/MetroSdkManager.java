package com.garlera.sdk.metro.manager;

import android.content.Context;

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
}
