package com.melnera.browser;

import android.content.DialogInterface;
import android.os.Parcelable;
import android.view.View;

import com.github.johnpersano.supertoasts.SuperToast;
import com.melnera.download.DownloadListener;
import com.melnera.download.DownloadTask;

/** The toast actions, dialog buttons and download listener of Browser.DownloadCallback. */
final class OpenDownloadListClickListener implements SuperToast.OnClickListener {
    private final Browser.DownloadCallback callback;

    OpenDownloadListClickListener(Browser.DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view, Parcelable token) {
        Browser.openDownloadList(callback.getActivity());
    }
}

/** A finished download of the same address: the toast's action opens its file. */
final class OpenExistingTaskClickListener implements SuperToast.OnClickListener {
    private final Browser.DownloadCallback callback;
    private final DownloadTask task;

    OpenExistingTaskClickListener(Browser.DownloadCallback callback, DownloadTask task) {
        this.callback = callback;
        this.task = task;
    }

    @Override
    public void onClick(View view, Parcelable token) {
        callback.openFile(task);
    }
}

/** An unfinished download of the same address: the toast's action opens the downloads. */
final class ExistingTaskClickListener implements SuperToast.OnClickListener {
    private final Browser.DownloadCallback callback;

    ExistingTaskClickListener(Browser.DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view, Parcelable token) {
        Browser.openDownloadList(callback.getActivity());
    }
}

/** On a mobile network the download starts once the user agrees. */
final class WifiConfirmClickListener implements DialogInterface.OnClickListener {
    private final Browser.DownloadCallback callback;
    private final DownloadTask task;

    WifiConfirmClickListener(Browser.DownloadCallback callback, DownloadTask task) {
        this.callback = callback;
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.startDownloadTask(task);
    }
}

/** The first-download dialog's button. */
final class ConfirmClickListener implements DialogInterface.OnClickListener {
    ConfirmClickListener(Browser.DownloadCallback callback) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/** A finished download whose file is gone: downloaded again. */
final class RedownloadClickListener implements DialogInterface.OnClickListener {
    private final Browser.DownloadCallback callback;
    private final DownloadTask task;

    RedownloadClickListener(Browser.DownloadCallback callback, DownloadTask task) {
        this.callback = callback;
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.startDownloadTask(task);
    }
}

/** The browser's downloads report here; a finished one is opened. */
final class DownloadProgressListener implements DownloadListener {
    private final Browser.DownloadCallback callback;

    DownloadProgressListener(Browser.DownloadCallback callback) {
        this.callback = callback;
    }

    public void onDownloadStart(DownloadTask task) {
    }

    public void onDownloadUpdated(DownloadTask task, long downloadBytes, long totalBytes) {
    }

    public void onDownloadPaused(DownloadTask task) {
    }

    public void onDownloadResumed(DownloadTask task) {
    }

    public void onDownloadSuccessed(DownloadTask task) {
        callback.openFile(task);
    }

    public void onDownloadDeleted(DownloadTask task) {
    }

    public void onDownloadFailed(DownloadTask task) {
    }

    public void onDownloadRetry(DownloadTask task) {
    }
}
