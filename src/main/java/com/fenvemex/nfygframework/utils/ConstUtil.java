/*
 * Reads the app's version code and channel from the package manager, falling back to 0 or to
 * ApkUtils' channel when the lookup fails.
 */
package com.fenvemex.nfygframework.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.fenvemex.hsbb.common.utils.ApkUtils;

/** The app's version code and its distribution channel (manifest meta-data UMENG_CHANNEL, else the channel the app reads for its other requests). */
public class ConstUtil {
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getChannelId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle and a missing key both give null, which hands the lookup
            // to ApkUtils; a non-string value, such as a number, is turned into text by
            // String.valueOf.
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            return channel == null ? ApkUtils.getUMChannel(context) : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return ApkUtils.getUMChannel(context);
        }
    }
}
