/*
 * Splash slot contract: set a listener and expected template sizes, show it, and forward the
 * activity's resume, pause and destroy.
 */
package com.fenvemex.hsad;

import android.content.ContentValues;

public interface HSSplashView {
    void setADListener(SplashADListener listener);

    void addExpectTemplateSize(int templateKey, int width, int height);

    void show(ContentValues extraInfo);

    void setCloseType(int closeType);

    void onResume();

    void onPause();

    void onDestroy();
}
