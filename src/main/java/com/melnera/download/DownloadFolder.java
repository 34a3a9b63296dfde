/*
 * Resolves the download directory from a saved preference, falling back to the app's external
 * Downloads directory, or to internal storage when external storage is unavailable; getFolder
 * creates the directory before handing it out.
 */
package com.melnera.download;

import android.content.Context;
import android.os.Environment;

import com.fenvemex.nfygframework.utils.SPValueUtils;

import java.io.File;

/** Where the browser's downloads go: the folder chosen in SelectFolderActivity, else the app's Download folder. */
public class DownloadFolder {
    /**
     * Preference key that holds the path of the folder the user chose.
     */
    public static final String KEY_DOWNLOAD_PATH = "download_path";

    public static String getDownloadPath(Context context) {
        File fallback = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return SPValueUtils.readSPString(context, KEY_DOWNLOAD_PATH, fallback != null ? fallback.getAbsolutePath() : context.getFilesDir().getAbsolutePath());
    }

    public static File getFolder(Context context) {
        File folder = new File(getDownloadPath(context));
        folder.mkdirs();
        return folder;
    }
}
