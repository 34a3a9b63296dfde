/*
 * Reads package facts about this app and about APK files on disk: the app's version, its
 * distribution channel and manifest meta-data, and an archive's application info and icon. Failed
 * lookups give null, 0, an empty string or a default instead of throwing.
 */
package com.fenvemex.hsbb.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;

/**
 * Summary:Apk相关信息
 */
public class ApkUtils {
    /**
     * 获取APKfInfo
     * @param context
     * @param packageName
     * @return
     */
    public static ApplicationInfo getAPKInfo(Context context, String packageName) {
        // The argument is used as the path of an APK file on disk; an empty path or a file that
        // does not parse gives null.
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(packageName, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            return info.applicationInfo;
        }
        return null;
    }

    public static int getVersionCode(Context context) {
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so this catch only guards the checked
            // exception; 0 is the fallback.
            e.printStackTrace();
        }
        return version;
    }

    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getUMChannel(Context context) {
        // The channel that Walle wrote into the APK is used when present; otherwise the fixed
        // fallback is returned.
        String walleChannel = WalleChannelReader.getChannel(context);
        if (walleChannel != null && !walleChannel.isEmpty()) {
            return walleChannel;
        } else {
            return "111";
        }
    }

    /**
     * 获取在Manifest.xml中的<meta></meta>的值
     * @param context
     * @param metaKey
     * @param defaultValue
     * 默认值
     * @return
     */
    public static String getMetaDataValue(Context context, String metaKey, String defaultValue) {
        // An empty or missing value is replaced by defaultValue.
        String value = getMetaDataValue(context, metaKey);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    /**
     * 获取在Manifest.xml中的<meta></meta>的值
     * @param context
     * @param metaKey
     * @return
     */
    public static String getMetaDataValue(Context context, String metaKey) {
        // Meta-data values can be numbers or booleans, so toString turns them into text, e.g. an
        // integer 100 gives "100". A missing key or bundle gives an empty string.
        PackageManager pm = context.getPackageManager();
        Object value = null;
        int mateFlag = PackageManager.GET_META_DATA;
        try {
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), mateFlag);
            if (null != ai && null != ai.metaData) {
                value = ai.metaData.get(metaKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
            value = null;
        }
        return null == value ? "" : value.toString();
    }

    public static Drawable getApkIcon(Context context, String apkPath) {
        // sourceDir为原始APK路径
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Pointing both source paths at the file lets loadIcon read the icon from an archive
            // that is not installed. Running out of memory while decoding gives null.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            // 获得图标
            try {
                return appInfo.loadIcon(pm);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
