/*
 * Reads a package archive file that is not installed through PackageManager and turns its
 * application entry into a display name and icon.
 */
package com.melnera.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/** The name and icon of a downloaded app's package file. */
public class ApkUtil {
    public static class ApkInfo {
        public String name;
        public Drawable icon;
    }

    /** null when the file is no readable package. */
    public static ApkInfo getApkInfo(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = pm.getPackageArchiveInfo(path, 0);
        if (packageInfo == null || packageInfo.applicationInfo == null) {
            return null;
        }
        ApplicationInfo app = packageInfo.applicationInfo;
        // The archive's application entry carries no file path of its own; the label and icon
        // lookups load resources from these paths, so both must point at the file itself.
        app.sourceDir = path;
        app.publicSourceDir = path;
        ApkInfo info = new ApkInfo();
        info.name = String.valueOf(pm.getApplicationLabel(app));
        info.icon = pm.getApplicationIcon(app);
        return info;
    }
}
