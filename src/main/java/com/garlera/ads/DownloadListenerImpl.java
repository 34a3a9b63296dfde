/*
 * Hands each download that a page starts to the system DownloadManager, titled with a file name
 * guessed from the URL, content disposition and MIME type, and logs the id the manager assigns.
 */
package com.garlera.ads;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

/** A download that a page starts goes to the system's download manager (DownloadReceiver hears when it ends). */
public class DownloadListenerImpl implements DownloadListener {
    private final Activity activity;

    public DownloadListenerImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimetype);
        request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));
        // Shows progress in a notification and keeps the notification after the download
        // completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // enqueue returns at once while the system service runs the download; the returned id is
        // used here only for the log line.
        long id = ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        AdLogger.debug("download " + id + ": " + url);
    }
}
