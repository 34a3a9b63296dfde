/*
 * Reports a download's end to the screen it was made with, as a short toast of the task's title
 * followed by "downloaded" or "download failed". Only success and failure have bodies; the other
 * callbacks do nothing.
 */
package com.melnera.download;

import android.app.Activity;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * The downloads' listener of the screen in front: it tells there when a download ends.
 */
public class ActivityListener implements DownloadListener {
    /**
     * Held weakly so a pending download does not keep a closed screen in memory.
     */
    private final WeakReference<Activity> activity;

    public ActivityListener(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    private void tell(DownloadTask task, String what) {
        Activity a = activity.get();
        // No toast once the screen is gone or finishing, so a late download result is dropped.
        if (a != null && !a.isFinishing()) {
            // e.g. a task titled "a.apk" shows "a.apk downloaded".
            Toast.makeText(a, task.getTitle() + " " + what, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDownloadStart(DownloadTask task) {
    }

    @Override
    public void onDownloadUpdated(DownloadTask task, long downloadBytes, long totalBytes) {
    }

    @Override
    public void onDownloadPaused(DownloadTask task) {
    }

    @Override
    public void onDownloadResumed(DownloadTask task) {
    }

    @Override
    public void onDownloadSuccessed(DownloadTask task) {
        tell(task, "downloaded");
    }

    @Override
    public void onDownloadDeleted(DownloadTask task) {
    }

    @Override
    public void onDownloadFailed(DownloadTask task) {
        tell(task, "download failed");
    }

    @Override
    public void onDownloadRetry(DownloadTask task) {
    }
}
