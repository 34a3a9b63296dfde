package com.fenvemex.hsad.core.download.resource;

import com.fenvemex.hsad.core.storage.StoragePaths;
import com.fenvemex.hsad.core.util.ByteHelper;

public class DownloadUtils {
    /** Where an ad's file (image, video, zip) is kept: named by the hash of its URL. */
    public static String getCachePath(String url) {
        return StoragePaths.downloadPath + ByteHelper.hash(url);
    }

    /** Where an app-download ad's APK goes. */
    public static String getSavePath(String url) {
        return getCachePath(url) + ".apk";
    }

    public static String getUnzipDir(String zipPath) {
        return zipPath + "_unzip/";
    }

    public static int calcPercent(long soFar, long total) {
        return total <= 0 ? 0 : (int) (soFar * 100 / total);
    }
}
