package com.fenvemex.hsbb.views.mine;

import android.content.Context;
import android.widget.TextView;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache (internal and external cache folders) for the settings screen: its size in MB
 * and clearing it.
 */
public class PersonalManager {

    /** Shows the cache size as "N.N M" ("0 M" when empty). */
    public static void getCacheSize(Context context, TextView cacheView) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        cacheView.setText(formatSize(size));
    }

    /** Deletes the cache folders' contents and shows the new size. */
    public static void clearCache(Context context, TextView cacheView) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        getCacheSize(context, cacheView);
    }

    static String formatSize(long bytes) {
        if (bytes <= 0) {
            return "0 M";
        }
        return String.format(Locale.US, "%.1f M", bytes / 1024f / 1024f);
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File folder) {
        if (folder == null) {
            return;
        }
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteContents(child);
                child.delete();
            }
        }
    }
}
