/*
 * Stand-in for the customer-service SDK's CommonUtils (com.torvovio.fast.hollyucjar), which the
 * tree holds only XMWebView of and no registry serves: the permission check, the camera picture's
 * path and the toast that XMWebView calls.
 */
package com.torvovio.fast.hollyucjar;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

public class CommonUtils {

    public static boolean checkPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True when every one of the permissions is granted. */
    public static boolean checkPermission(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!checkPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** A new file in the pictures folder for the camera to write the taken photo to. */
    public static String getPhotoPicturePath() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
