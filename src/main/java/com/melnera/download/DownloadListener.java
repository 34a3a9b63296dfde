/*
 * Callbacks that DownloadManager2.notify delivers for a task's state changes, one method per
 * event.
 */
package com.melnera.download;

/** Follows downloads; called on the main thread. */
public interface DownloadListener {
    void onDownloadStart(DownloadTask task);

    /**
     * totalBytes is 0 or less while the file size is unknown.
     */
    void onDownloadUpdated(DownloadTask task, long downloadBytes, long totalBytes);

    void onDownloadPaused(DownloadTask task);

    void onDownloadResumed(DownloadTask task);

    void onDownloadSuccessed(DownloadTask task);

    void onDownloadDeleted(DownloadTask task);

    void onDownloadFailed(DownloadTask task);

    void onDownloadRetry(DownloadTask task);
}
