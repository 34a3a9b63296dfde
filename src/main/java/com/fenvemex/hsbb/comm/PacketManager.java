/*
 * Reports whether the package manager knows the named package. A null or empty name returns false,
 * and NameNotFoundException is turned into false. The GET_UNINSTALLED_PACKAGES flag also matches
 * packages removed with their data kept.
 */
package com.fenvemex.hsbb.comm;

import android.content.pm.PackageManager;

import com.fenvemex.hsbb.common.utils.ContextManager;

public class PacketManager {
    public static boolean checkPackage(String packageName) {
        if (packageName != null && !"".equals(packageName)) {
            try {
                ContextManager.getAppContext().getPackageManager().getApplicationInfo(
                        packageName,
                        PackageManager.GET_UNINSTALLED_PACKAGES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        } else {
            return false;
        }

    }
}
