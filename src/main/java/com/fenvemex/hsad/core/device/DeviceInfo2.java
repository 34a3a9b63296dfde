/*
 * Collects app and device facts once into a lazily created singleton and exposes them as public
 * fields. The constructor reads package metadata, the Android ID, a user agent and display metrics
 * through CoreManager.sContext, so that context must be set before the first getInstance call. The
 * MAC address is read only when first asked for, then cached in lower case. Static helpers compare
 * the device ID configured in AppConfig against two fixed IDs to flag test or special devices.
 */
package com.fenvemex.hsad.core.device;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fenvemex.hsad.core.config.AppConfig;
import com.fenvemex.hsad.core.error.ErrorReporter;
import com.fenvemex.hsad.core.manager.CoreManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class DeviceInfo2 {

    public String appName;
    public int versionCode;
    public String versionName;
    public String androidId;
    public String packageName;
    public String userAgent;
    public float density;
    public int screenWidth;
    public int screenHeight;

    private String macAddress;

    /**
     * Volatile is required for the double-checked locking below, so another thread never sees a
     * reference to a half-built instance.
     */
    private static volatile DeviceInfo2 instance;

    public static DeviceInfo2 getInstance() {
        if (null == instance) {
            synchronized (DeviceInfo2.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each building an instance.
                if (null == instance) {
                    instance = new DeviceInfo2();
                }
            }
        }
        return instance;
    }

    private DeviceInfo2() {
        packageName = CoreManager.sContext.getPackageName();
        // A failure anywhere here is reported and stops the block, so fields after the failing
        // call stay null or 0, while fields set before it keep their values.
        try {
            PackageManager pm = CoreManager.sContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            appName = String.valueOf(pi.applicationInfo.loadLabel(pm));
            versionCode = pi.versionCode;
            versionName = pi.versionName;
            ContentResolver cr = CoreManager.sContext.getContentResolver();
            androidId = android.provider.Settings.System.getString(cr, android.provider.Settings.System.ANDROID_ID);
        } catch (Throwable t) {
            ErrorReporter.getInstance().report(t);
        }
        try {
            // On API 18 and up the static WebSettings call gives the user agent without creating a
            // WebView; older versions build a throwaway WebView. If either path throws, userAgent
            // stays null.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                userAgent = WebSettings.getDefaultUserAgent(CoreManager.sContext);
            } else {
                userAgent = new WebView(CoreManager.sContext).getSettings().getUserAgentString();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // If no WindowManager is available, the metrics come back unfilled, so density and both
        // screen sizes stay 0.
        DisplayMetrics displayMetrics = getDisplayMetrics();
        density = displayMetrics.density;
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    public String getMacAddress() {
        // Only a successful read is cached, so while reads fail, each call tries again and returns
        // null.
        if (TextUtils.isEmpty(macAddress)) {
            setMacAddress(readMacAddress(CoreManager.sContext));
        }
        return macAddress;
    }

    public void setMacAddress(String mac) {
        // Null or empty input is ignored, so a failed read never clears an address that is already
        // known.
        if (!TextUtils.isEmpty(mac)) {
            macAddress = mac.toLowerCase();
        }
    }

    private String readMacAddress(Context context) {
        // Below API 23, whatever WifiManager reports is returned as it is, even null, and the
        // interface scan below is then skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                WifiInfo info = wifi.getConnectionInfo();
                if (null != info) {
                    return info.getMacAddress();
                }
            }
        }
        // From API 23, or when the Wi-Fi service or its connection info is missing, the address is
        // taken from the interface named wlan0, matched without regard to case.
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (null != macBytes) {
                        StringBuilder res = new StringBuilder();
                        for (byte b : macBytes) {
                            // Each byte becomes two upper-case hex digits plus a colon, for
                            // example bytes 0x0A and 0xFF give "0A:FF:". Negative bytes print as
                            // their unsigned value.
                            res.append(String.format("%02X:", b));
                        }
                        // Drops the trailing colon. An empty hardware address yields "", which
                        // setMacAddress then ignores.
                        if (res.length() > 0) {
                            res.deleteCharAt(res.length() - 1);
                        }
                        return res.toString();
                    }
                }
            }
        } catch (Throwable t) {
            /* ignore */
        }
        // Reached when no wlan0 interface has an address, or when listing the interfaces throws.
        return null;
    }

    public boolean isPackageInstalled(String packageName) {
        try {
            // A package that is not found throws and is caught below, so the result is true only
            // when a PackageInfo comes back.
            return null != CoreManager.sContext.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Throwable t) {
            /* ignore */
        }
        return false;
    }

    private DisplayMetrics getDisplayMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) CoreManager.sContext.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm;
    }

    public static boolean isAnyFlagged() {
        String deviceId = AppConfig.getInstance().getDeviceId();
        // A null device ID gives false, because each match calls equals on the constant.
        return matchesTestId(deviceId) || matchesSpecialId(deviceId);
    }

    public static boolean isTestDevice() {
        String deviceId = AppConfig.getInstance().getDeviceId();
        return matchesTestId(deviceId);
    }

    public static boolean matchesTestId(String deviceId) {
        return "T8V0TEE2B23R".equals(deviceId);
    }

    public static boolean isSpecialDevice() {
        String deviceId = AppConfig.getInstance().getDeviceId();
        return matchesSpecialId(deviceId);
    }

    public static boolean matchesSpecialId(String deviceId) {
        return "RCBP95XW2HAF".equals(deviceId);
    }
}
