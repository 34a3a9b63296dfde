package com.melnera.download;

/** Told when a download is listed or taken off the list (the downloads screens reload then). */
public interface DownloadObserver {
    void onTasksChanged();
}
