/*
 * Wraps WifiManager and ConnectivityManager to read the current Wi-Fi connection (IP, signal,
 * SSID, BSSID), to switch Wi-Fi on, off and scan, and to join open networks. Networks that
 * WifiSSIDUtil recognizes get special handling: the strongest one is picked from scan results,
 * saved configurations for them are removed before a new join, and connection checks compare
 * against them plus an extra SSID list read from shared preferences. The two static lists are
 * shared across calls and rewritten by getFilteredScanResult and isConnectedToHs.
 */
package com.fenvemex.nfygframework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.garlera.sdk.metro.util.DeviceNetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;

public class WifiUtils {


    /**
     * Reused buffer that each getFilteredScanResult call clears and refills, so the list from an
     * earlier call is not kept.
     */
    private static List<ScanResult> officialList = new ArrayList<ScanResult>();
    /**
     * Extra SSIDs that count as targets; replaced only when the stored preference is non-empty, so
     * an empty preference keeps the previous list.
     */
    private static List<String> ssidList = new ArrayList<String>();

    private static WifiManager getWifiManager(Context c) {
        return (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
    }

    private static ConnectivityManager getConnectivityManager(Context c) {
        return (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * 获取手机的设备ID,无需打开wifi
     */
    public static String getMac(Context c) {
        return DeviceNetworkInfo.getMacAddress(c);

    }

    /**
     * 获取ip，需要打开wifi连接才有ip
     */
    public static String getIp(Context c) {
        WifiInfo info = getWifiManager(c).getConnectionInfo();
        // WifiInfo reports 0 when there is no IP, and that maps to the empty string.
        if (info == null || info.getIpAddress() == 0) {
            return "";
        } else {
            // linux大小端转换
            return WifiUtils.intToIp(info.getIpAddress());
        }
    }

    /**
     * 获取当前手机真实的连接ip
     */
    public static String getPhoneIp() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Returns the first non-loopback IPv4 address in interface enumeration order,
                    // from any interface, not only Wi-Fi; an error or no match gives "".
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception ex) {
        }
        return "";
    }

    /**
     * linux大小端转换
     */
    private static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "."
                + (ip >> 24 & 0xFF);
    }

    /**
     * 信号强度
     */
    public static int getRssi(Context c) {
        WifiInfo info = getWifiManager(c).getConnectionInfo();
        // Without connection info the result is 0.
        return info != null ? info.getRssi() : 0;
    }

    /**
     * 获取ssid
     */
    public static String getSSID(Context c) {
        WifiInfo info = getWifiManager(c).getConnectionInfo();
        // The SSID is returned as the platform gives it, often in double quotes, which the
        // comparing methods strip.
        return info == null || info.getSSID() == null ? "" : info.getSSID();
    }

    /**
     * 获取bssid
     */
    public static String getBSSID(Context c) {
        WifiInfo info = getWifiManager(c).getConnectionInfo();
        return info == null || info.getBSSID() == null ? "" : info.getBSSID();
    }

    /**
     * 判断wifi是否可用
     */
    public static boolean isWifiEnabled(Context c) {
        if (c == null) {
            // A null context is reported as enabled rather than checked.
            return true;
        }

        return getWifiManager(c).isWifiEnabled();
    }

    /**
     * 打开wifi
     */
    public static boolean openWifi(Context c) {
        return getWifiManager(c).setWifiEnabled(true);
    }

    /**
     * 关闭wifi
     */
    public static boolean closeWifi(Context c) {
        return getWifiManager(c).setWifiEnabled(false);
    }

    /**
     * 开启wifi扫描，是否删除重复wifi
     *
     * @param rmConf 是否删除重复wifi
     */
    public static void startScan(Context c, boolean rmConf) {

        // 首先打开wifi
        openWifi(c);
        // 是否删除重复wifi
        if (rmConf) {
            // Passing null removes every saved configuration that WifiSSIDUtil recognizes before
            // the scan starts.
            removeConfiguration(c, null);
        }
        // 开始扫描
        getWifiManager(c).startScan();
    }

    /**
     * 判断wifi是否连接
     */
    public static boolean isWifiConnected(Context c) {

        // 获取当前网络
        NetworkInfo networkInfo = getConnectivityManager(c).getNetworkInfo(
                ConnectivityManager.TYPE_WIFI);
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * 判断当前有网络可以使用
     */
    public static boolean isNetwork(Context c) {

        NetworkInfo networkInfo = getConnectivityManager(c).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }

    /**
     * 返回扫描结果中信号最强的官方Wifi，没有则返回null
     */
    public static ScanResult getFilteredScanResult(Context c) {

        List<ScanResult> results = getWifiManager(c).getScanResults();
        officialList.clear();
        for (ScanResult scanResult : results) {
            if (WifiSSIDUtil.isOfficialWifi(scanResult.SSID)) {
                officialList.add(scanResult);
            }
        }

        // 按照信号强度排序
        Collections.sort(officialList, new Comparator<ScanResult>() {

            @Override
            public int compare(ScanResult lhs, ScanResult rhs) {
                // Sorts by level in descending order, so a network at -40 comes before one at -70
                // and the strongest is first.
                return (lhs.level < rhs.level ? 1 : (lhs.level == rhs.level ? 0 : -1));
            }
        });

        // No recognized network in the scan gives null.
        if (officialList.size() != 0) {
            return officialList.get(0);
        } else {
            return null;
        }
    }

    /**
     * 删除重复或者连接失败的Wifi
     *
     * @param wifiInfo
     */
    public static void removeConfiguration(Context c, WifiInfo wifiInfo) {
        // Nothing is removed while Wi-Fi is off.
        if (getWifiManager(c).isWifiEnabled()) {
            if (wifiInfo != null) {

                try {
                    List<WifiConfiguration> temp = getWifiManager(c).getConfiguredNetworks();
                    for (WifiConfiguration wifiConfiguration2 : temp) {
                        // With a WifiInfo, recognized configurations whose SSID differs from the
                        // current one, ignoring quotes, are removed first; the current one follows
                        // only if it is recognized.
                        if (WifiSSIDUtil.isConfWifi(wifiConfiguration2.SSID)
                                && !wifiConfiguration2.SSID.replace("\"", "").equals(
                                wifiInfo.getSSID().replace("\"", ""))) {
                            getWifiManager(c).removeNetwork(wifiConfiguration2.networkId);
                        }
                    }

                    getWifiManager(c).saveConfiguration();

                    if (WifiSSIDUtil.isConfWifi(wifiInfo.getSSID())) {
                        // The current network is disabled and disconnected before its
                        // configuration is removed, and saveConfiguration then persists the
                        // change.
                        getWifiManager(c).disableNetwork(wifiInfo.getNetworkId());
                        getWifiManager(c).disconnect();
                        getWifiManager(c).removeNetwork(wifiInfo.getNetworkId());
                        getWifiManager(c).saveConfiguration();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                try {
                    // Without a WifiInfo, every recognized configuration is removed and then
                    // saved.
                    List<WifiConfiguration> temp = getWifiManager(c).getConfiguredNetworks();
                    for (WifiConfiguration wifiConfiguration2 : temp) {
                        if (WifiSSIDUtil.isConfWifi(wifiConfiguration2.SSID)) {
                            getWifiManager(c).removeNetwork(wifiConfiguration2.networkId);
                        }
                    }
                    getWifiManager(c).saveConfiguration();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * 连接到指定Wifi
     *
     * @param ssid
     */
    public static void connectWifi(Context c, final String ssid) {
        openWifi(c);
        removeConfiguration(c, null);
        WifiConfiguration config = new WifiConfiguration();
        // Joins as an open network (KeyMgmt.NONE) after clearing recognized configurations; the
        // name is wrapped in quotes, the form WifiConfiguration uses for plain-text SSIDs.
        config.SSID = "\"" + ssid + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);

        // 加入WifiConfiguration集合
        int newId = getWifiManager(c).addNetwork(config);
        // 连接Wifi
        getWifiManager(c).enableNetwork(newId, true);
    }

    /**
     * 连接到扫描到的Wifi
     *
     * @param result
     */
    public static void connectWifi(Context c, final ScanResult result) {
        openWifi(c);
        removeConfiguration(c, null);
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + result.SSID + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);

        //加入WifiConfiguration集合
        int newId = getWifiManager(c).addNetwork(config);
        // On Lollipop and later, every saved configuration whose unquoted SSID equals the target
        // is enabled and reconnect is called; older versions enable only the id that addNetwork
        // returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WifiManager wifiMgr = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
            List<WifiConfiguration> configs = wifiMgr.getConfiguredNetworks();
            //遍历所有的Wifi列表进行校验匹配，成功的Wifi将被激活使用
            for (WifiConfiguration wifiConfig : configs) {
                if (wifiConfig.SSID.replace("\"", "").equals(config.SSID.replace("\"", ""))) {
                    wifiMgr.enableNetwork(wifiConfig.networkId, true);
                }
            }
            wifiMgr.reconnect();
        } else {
            //连接Wifi(5.0以下版本用)
            getWifiManager(c).enableNetwork(newId, true);
        }
    }

    /**
     * 判断是否已经连接到官方Wifi
     */
    public static boolean isConnectedToConfWifi(Context c) {

        WifiInfo myWifi = getWifiManager(c).getConnectionInfo();// 当前连接的Wifi
        DetailedState networkState = getConnectivityManager(c).getNetworkInfo(
                ConnectivityManager.TYPE_WIFI).getDetailedState();
        // True only when the Wi-Fi state is CONNECTED and WifiSSIDUtil recognizes the current
        // SSID.
        if (myWifi != null && networkState == DetailedState.CONNECTED
                && WifiSSIDUtil.isConfWifi(myWifi.getSSID())) {
            return true;
        }
        return false;
    }

    public static boolean isConnectedToConfWifi(Context c, String ssid) {

        WifiInfo myWifi = getWifiManager(c).getConnectionInfo();// 当前连接的Wifi
        DetailedState networkState = getConnectivityManager(c).getNetworkInfo(
                ConnectivityManager.TYPE_WIFI).getDetailedState();
        if (myWifi != null && networkState == DetailedState.CONNECTED
                && myWifi.getSSID().replace("\"", "").trim().equals(ssid.trim())) {
            return true;
        }
        return false;
    }

    public static boolean isConnectedToHs(Context c) {

        // The preference holds SSIDs joined by '&', so "A&B" becomes [A, B].
        String mWifiSHList = SPValueUtils.readSPString(c, "SSIDList", "");
        if (!TextUtils.isEmpty(mWifiSHList)) {

            ssidList = Arrays.asList(mWifiSHList.split("&"));
        }
        boolean networkState = isConnectedToConfWifi(c);
        for (String s : ssidList) {
            // Once networkState is true, the || short-circuits and later SSIDs are not queried.
            networkState = networkState || isConnectedToConfWifi(c, s);
        }

        return networkState;
    }

    /**
     * 断开当前连接的官方Wifi
     */
    public static void disConnectCurWifi(Context c) {
        // Removes the recognized saved networks other than the current one, then disconnects and
        // removes the current one if it is recognized.
        removeConfiguration(c, getWifiManager(c).getConnectionInfo());
    }

}
