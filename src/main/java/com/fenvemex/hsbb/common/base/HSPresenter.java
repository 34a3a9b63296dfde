/*
 * Base presenter that reaches its Activity through the viewer, which is either an Activity or a
 * Fragment, and starts other activities from it. It creates a main-thread Handler on demand and
 * clears that Handler's pending work in onDestroy. The lifecycle methods are empty hooks that the
 * owning view is expected to forward.
 */
package com.fenvemex.hsbb.common.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Presenter基类
 */
public abstract class HSPresenter<HS extends HSViewer> extends BasePresenter<HS> {

    /**
     * Created on the first getHandler call, and only when that call is on the main thread.
     */
    private Handler mLazyHandler;

    public HSPresenter(HS viewer) {
        super(viewer);
    }

    public Activity getActivity() {
        // A Fragment viewer gives its host activity, which is null while the fragment is detached;
        // any other viewer type gives null.
        if (viewer instanceof Activity) {
            return (Activity) viewer;
        } else if (viewer instanceof Fragment) {
            return ((Fragment) viewer).getActivity();
        }
        return null;
    }

    public Handler getHandler() {
        String threadName = Thread.currentThread().getName();
        // The check compares the thread's name with "main", and new Handler() binds to the current
        // thread's Looper.
        if (!"main".equals(threadName)) {
            throw new RuntimeException("should getHandler in main thread");
        }
        if (mLazyHandler == null) {
            mLazyHandler = new Handler();
        }
        return mLazyHandler;
    }

    /**
     * 页面跳转
     */
    public void gotoActivity(Class activityClass) {
        gotoActivity(activityClass, false);
    }

    /**
     * 页面跳转
     */
    public void gotoActivity(Class activityClass, boolean isClose) {
        Intent it = new Intent(getActivity(), activityClass);
        getActivity().startActivity(it);
        // When isClose is true, the current activity is finished after the new one is started.
        if (isClose)
            getActivity().finish();
    }

    public abstract void onClick(View v);

    public void onCreate() {

    }

    public void onStart() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public void onDestroy() {
        // Removes every pending callback and message from the lazy handler; if the handler was
        // never created, there is nothing to remove.
        if (mLazyHandler != null)
            mLazyHandler.removeCallbacksAndMessages(null);
    }
}
