package com.fenvemex.hsbb.views.activities;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Handler;
import android.support.v4.app.FragmentHostCallback;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Hosts the support library's fragments (the old message and feedback pages) in a screen of the
 * androidx base (BaseActivity), whose own fragment manager takes androidx fragments only.
 */
class SupportFragmentHost extends FragmentHostCallback<Activity> {

    private final Activity activity;

    SupportFragmentHost(Activity activity) {
        // The activity goes in wrapped: the library casts a host activity to its own
        // FragmentActivity (Fragment.getActivity, called as a page is destroyed), which this is not.
        super(new ContextWrapper(activity), new Handler(), 0);
        this.activity = activity;
    }

    @Override
    public Activity onGetHost() {
        return activity;
    }

    @Override
    public LayoutInflater onGetLayoutInflater() {
        return activity.getLayoutInflater().cloneInContext(activity);
    }

    @Override
    public View onFindViewById(int id) {
        return activity.findViewById(id);
    }

    @Override
    public boolean onHasView() {
        return activity.getWindow() != null;
    }
}
