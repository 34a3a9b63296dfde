/*
 * Builds its Vu by reflection each time the view is created and forwards every life-cycle step to
 * it: the Vu runs after super while the fragment comes up and before super while it goes down.
 * onBindVu and afterResume are empty hooks for subclasses.
 */
package com.fenvemex.infoflow.views.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvemex.infoflow.views.Vu;

/**
 * A fragment that shows the Vu of the class that getVuClass names, binds it (onBindVu) and passes
 * its own life cycle on to it.
 */
public abstract class BasePresenterFragment extends Fragment {
    protected Vu vu;

    protected abstract Class<? extends Vu> getVuClass();

    protected Vu getVuInstance() {
        return vu;
    }

    protected void onBindVu() {
    }

    protected void afterResume() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // newInstance needs an accessible no-argument constructor; any failure is rethrown as
            // IllegalStateException.
            vu = getVuClass().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + getVuClass(), e);
        }
        vu.init(inflater, container);
        // Runs after init has built the views and before initListener attaches the listeners.
        onBindVu();
        vu.initListener();
        return vu.getView();
    }

    @Override
    public void onStart() {
        super.onStart();
        vu.onStartView();
    }

    @Override
    public void onResume() {
        super.onResume();
        vu.onResumeView();
        afterResume();
    }

    @Override
    public void onPause() {
        vu.onPauseView();
        super.onPause();
    }

    @Override
    public void onStop() {
        vu.onStopView();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        vu.onDestroyView();
        super.onDestroyView();
    }
}
