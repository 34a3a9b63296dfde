/*
 * Builds a screen around a Vu that is created by reflection from the class getVClass returns,
 * inflates it once in onCreate, and forwards start, resume, pause, stop and destroy to it. The vu
 * field ties these steps together: it stays null when no class is given, and every later step
 * checks for null, so an empty screen goes through its life cycle untouched.
 */
package com.fenvemex.infoflow;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.fenvemex.infoflow.views.Vu;

/**
 * A screen that shows the Vu of the class that getVClass names and passes its own life cycle on
 * to it. Without a class the screen stays empty.
 */
public abstract class BasePresentActivity extends Activity {
    protected Vu vu;

    protected abstract Class getVClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class vClass = getVClass();
        if (vClass == null) {
            setContentView(new View(this));
            return;
        }
        try {
            // newInstance needs an accessible no-argument constructor; any failure becomes an
            // IllegalStateException that ends onCreate.
            vu = (Vu) vClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + vClass, e);
        }
        vu.init(getLayoutInflater(), null);
        setContentView(vu.getView());
        vu.initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (vu != null) vu.onStartView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (vu != null) vu.onResumeView();
    }

    @Override
    protected void onPause() {
        // The view is paused before the activity's own pause, the reverse of the order used for
        // start and resume.
        if (vu != null) vu.onPauseView();
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (vu != null) vu.onStopView();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (vu != null) vu.onDestroyView();
        super.onDestroy();
    }
}
