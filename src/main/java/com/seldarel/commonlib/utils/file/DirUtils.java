package com.seldarel.commonlib.utils.file;

import android.content.Context;

/**
 * The app's cache and files folders.
 */
public class DirUtils {
    public static String getCacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    /** The app's own folder on external storage, or its files folder when there is none. */
    public static String getSdDir(Context context) {
        java.io.File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
