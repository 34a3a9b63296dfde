/*
 * Immutable wrapper around one download id, fixed at construction and exposed read-only.
 */
package com.fenvemex.hsbb.models.events;

public class DownloadIdEvent {
    private long downloadId;

    public DownloadIdEvent(long downloadId) {
        this.downloadId = downloadId;
    }

    public long getDownloadId() {
        return downloadId;
    }
}
