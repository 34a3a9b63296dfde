/*
 * Deletes plain files in the download directory whose last change is more than seven days ago,
 * leaving subdirectories and names starting with a dot alone.
 */
package com.fenvemex.hsad.core.databases.dao;

import com.fenvemex.hsad.core.storage.StoragePaths;

import java.io.File;

/** Deletes downloaded ad files that nobody used for a week. */
public class AdCleaner {
    /**
     * Seven days in milliseconds: 7 × 24 × 3600 × 1000 = 604,800,000.
     */
    private static final long MAX_AGE = 7L * 24 * 3600 * 1000;

    public void clean() {
        // With no download path, or a directory that cannot be listed, files is null and nothing
        // is deleted.
        File[] files = StoragePaths.downloadPath == null ? null : new File(StoragePaths.downloadPath).listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File f : files) {
            if (f.isFile() && !f.getName().startsWith(".") && now - f.lastModified() > MAX_AGE) {
                f.delete();
            }
        }
    }
}
