package com.melnera.manager;

import android.app.Activity;

/**
 * Keeps the screen that the old framework's lists work for (ShareBusinessActivity's adapter hands it in).
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private Activity activity;

    public static AppManager getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }
}
