package com.fenvemex.hsbb.events;

/**
 * Posted when a download of the given type changes, so that the lists of downloads refresh.
 */
public class RefreshDownload {
    public int downloadType;

    public RefreshDownload(int downloadType) {
        this.downloadType = downloadType;
    }
}
