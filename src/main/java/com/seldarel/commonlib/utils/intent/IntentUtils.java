/*
 * Tells whether another app is installed.
 */
package com.seldarel.commonlib.utils.intent;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Questions about other apps.
 */
public class IntentUtils {
    public static boolean judgeInstallApp(Context context, String packageName) {
        try {
            // getPackageInfo throws when no package has that name, which is the not-installed
            // case.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
