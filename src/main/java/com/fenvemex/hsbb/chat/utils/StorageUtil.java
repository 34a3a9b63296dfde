package com.fenvemex.hsbb.chat.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the chat keeps its files (pictures, voice, downloads): a root folder chosen once when the
 * application starts.
 */
public class StorageUtil {

    private static File sRootDir;

    /**
     * @param rootDir the folder to use, or null for the app's own external files folder (its
     *                internal files folder when there is no external storage)
     */
    public static void init(Context context, String rootDir) {
        File dir;
        if (rootDir != null) {
            dir = new File(rootDir);
        } else {
            dir = context.getExternalFilesDir(null);
            if (dir == null) {
                dir = context.getFilesDir();
            }
        }
        dir.mkdirs();
        sRootDir = dir;
    }
}
