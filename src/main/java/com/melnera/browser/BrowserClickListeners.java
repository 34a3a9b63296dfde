package com.melnera.browser;

import android.content.DialogInterface;
import android.os.Parcelable;
import android.view.View;

import com.github.johnpersano.supertoasts.SuperToast;
import com.melnera.download.DownloadListener;
import com.melnera.download.DownloadTask;

/**
 * The toast actions and dialog buttons of Browser.DownloadCallback: each holds the callback and,
 * where it acts on one, the download task; a tap runs {@link #run()} (a dialog is closed first).
 */
abstract class DownloadCallbackClickListener implements SuperToast.OnClickListener, DialogInterface.OnClickListener {
    final Browser.DownloadCallback callback;
    final DownloadTask task;

    DownloadCallbackClickListener(Browser.DownloadCallback callback, DownloadTask task) {
        this.callback = callback;
        this.task = task;
    }

    abstract void run();

    @Override
    public void onClick(View view, Parcelable token) {
        run();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        run();
    }
}

/** The toast's action opens the downloads. */
class OpenDownloadListClickListener extends DownloadCallbackClickListener {
    OpenDownloadListClickListener(Browser.DownloadCallback callback) {
        super(callback, null);
    }

    @Override
    void run() {
        Browser.openDownloadList(callback.getActivity());
    }
}

/** A finished download of the same address: the toast's action opens its file. */
final class OpenExistingTaskClickListener extends DownloadCallbackClickListener {
    OpenExistingTaskClickListener(Browser.DownloadCallback callback, DownloadTask task) {
        super(callback, task);
    }

    @Override
    void run() {
        callback.openFile(task);
    }
}

/** An unfinished download of the same address: the toast's action opens the downloads. */
final class ExistingTaskClickListener extends OpenDownloadListClickListener {
    ExistingTaskClickListener(Browser.DownloadCallback callback) {
        super(callback);
    }
}

/** On a mobile network the download starts once the user agrees. */
class WifiConfirmClickListener extends DownloadCallbackClickListener {
    WifiConfirmClickListener(Browser.DownloadCallback callback, DownloadTask task) {
        super(callback, task);
    }

    @Override
    void run() {
        callback.startDownloadTask(task);
    }
}

/** The first-download dialog's button: it only closes the dialog. */
final class ConfirmClickListener extends DownloadCallbackClickListener {
    ConfirmClickListener(Browser.DownloadCallback callback) {
        super(callback, null);
    }

    @Override
    void run() {
    }
}

/** A finished download whose file is gone: downloaded again. */
final class RedownloadClickListener extends WifiConfirmClickListener {
    RedownloadClickListener(Browser.DownloadCallback callback, DownloadTask task) {
        super(callback, task);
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
