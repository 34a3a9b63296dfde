package com.fenvemex.connectsdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.fenvemex.connectsdk.bean.NetInfoBean;
import com.fenvemex.connectsdk.callback.GetWiFiCallback;
import com.fenvemex.connectsdk.callback.PingCallback;
import com.fenvemex.connectsdk.callback.PingNetDelay;
import com.fenvemex.connectsdk.callback.RequestCallback;
import com.fenvemex.connectsdk.callback.ResultCode;
import com.fenvemex.nfygframework.utils.WifiSSIDUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The device side of the metro Wi-Fi SDK: the network state (ResultCode's NETWORK_ and WIFI_
 * codes), the metro networks in range, attaching to one, and the diagnosis readings. It reads the
 * device through WifiManager and ConnectivityManager; the context comes from
 * ConnectSDK.onInitialSDK, and before that every reading is empty.
 */
public class SDKTools {
    private static volatile SDKTools instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    final ExecutorService worker = Executors.newCachedThreadPool();
    private Context context;
    private String userPhone = "";

    public static SDKTools getInstance() {
        if (instance == null) {
            synchronized (SDKTools.class) {
                if (instance == null) {
                    instance = new SDKTools();
                }
            }
        }
        return instance;
    }

    void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setUserPhone(String phone) {
        userPhone = phone == null ? "" : phone;
    }

    String getUserPhone() {
        return userPhone;
    }

    private WifiManager wifi() {
        return context == null ? null : (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    private WifiInfo wifiInfo() {
        WifiManager wm = wifi();
        return wm == null ? null : wm.getConnectionInfo();
    }

    public boolean isWifiEnabled() {
        WifiManager wm = wifi();
        return wm != null && wm.isWifiEnabled();
    }

    private boolean isConnected(int type) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == type;
    }

    /**
     * NETWORK_STATE_CONNECT_WIFI when the active network is Wi-Fi, else one of the four
     * WIFI_CLOSE/OPEN_MOBILE_OPEN/CLOSE codes.
     */
    public int getCurrNetworkState() {
        if (isConnected(ConnectivityManager.TYPE_WIFI)) {
            return ResultCode.NETWORK_STATE_CONNECT_WIFI;
        }
        boolean mobile = isConnected(ConnectivityManager.TYPE_MOBILE);
        if (isWifiEnabled()) {
            return mobile ? ResultCode.WIFI_OPEN_MOBILE_OPEN : ResultCode.WIFI_OPEN_MOBILE_CLOSE;
        }
        return mobile ? ResultCode.WIFI_CLOSE_MOBILE_OPEN : ResultCode.WIFI_CLOSE_MOBILE_CLOSE;
    }

    /**
     * Like getCurrNetworkState, but on Wi-Fi it asks the portal: on a metro network
     * NETWORK_METRO_CONNECTING when the portal has opened the net for this device, else
     * NETWORK_METRO_NOT_CONNECT; on another network NETWORK_NOT_METRO_CONNECTING when the portal
     * can be reached, else NETWORK_NOT_METRO_NOT_CONNECT. Answers on the main thread.
     */
    public void getCurrNetworkState(final RequestCallback callback) {
        final int state = getCurrNetworkState();
        if (state != ResultCode.NETWORK_STATE_CONNECT_WIFI) {
            post(callback, state);
            return;
        }
        final boolean metro = isMetroWiFi();
        final String mac = getMacAddress();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                int result;
                if (metro) {
                    result = ResultCode.NETWORK_METRO_NOT_CONNECT;
                    try {
                        JSONObject answer = Portal.post("status", new JSONObject().put("mac", mac));
                        JSONObject data = answer.optJSONObject("data");
                        if (answer.optInt("code", -1) == 0 && data != null && data.optBoolean("online")) {
                            result = ResultCode.NETWORK_METRO_CONNECTING;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    result = reachPortal() >= 0 ? ResultCode.NETWORK_NOT_METRO_CONNECTING
                            : ResultCode.NETWORK_NOT_METRO_NOT_CONNECT;
                }
                post(callback, result);
            }
        });
    }

    private void post(final RequestCallback callback, final int code) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.requestCallback(code);
            }
        });
    }

    /** Whether the device is on Wi-Fi and the network's name is one of the metro's. */
    public boolean isMetroWiFi() {
        return isConnected(ConnectivityManager.TYPE_WIFI) && WifiSSIDUtil.isOfficialWifi(getWiFiSSID());
    }

    /** The network's name without the quotes and brackets that Android puts around it. */
    public String getWiFiSSID() {
        WifiInfo info = wifiInfo();
        if (info == null || info.getSSID() == null) {
            return "";
        }
        return info.getSSID().replace("\"", "").replace("<", "").replace(">", "");
    }

    String getBSSID() {
        WifiInfo info = wifiInfo();
        return info == null || info.getBSSID() == null ? "" : info.getBSSID();
    }

    String getMacAddress() {
        WifiInfo info = wifiInfo();
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    public String getIPAddress() {
        WifiInfo info = wifiInfo();
        return formatIp(info == null ? 0 : info.getIpAddress());
    }

    private static String formatIp(int ip) {
        return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >>> 24) & 0xff);
    }

    /** Signal strength from 0 (-100 dBm or weaker) to 100 (-50 dBm or stronger). */
    public int getRssiCent() {
        WifiInfo info = wifiInfo();
        if (info == null) {
            return 0;
        }
        return Math.max(0, Math.min(100, 2 * (info.getRssi() + 100)));
    }

    /** How many other access points in range send on the connected network's frequency. */
    public int getNumDisturb() {
        WifiManager wm = wifi();
        WifiInfo info = wifiInfo();
        if (wm == null || info == null) {
            return 0;
        }
        int count = 0;
        for (ScanResult result : wm.getScanResults()) {
            if (result.frequency == info.getFrequency() && !getBSSID().equalsIgnoreCase(result.BSSID)) {
                count++;
            }
        }
        return count;
    }

    public NetInfoBean getNetInfo() {
        WifiManager wm = wifi();
        DhcpInfo dhcp = wm == null ? null : wm.getDhcpInfo();
        if (dhcp == null) {
            return null;
        }
        return new NetInfoBean(getIPAddress(), formatIp(dhcp.netmask), formatIp(dhcp.gateway),
                formatIp(dhcp.dns1), formatIp(dhcp.dns2));
    }

    public long getServerTime() {
        return System.currentTimeMillis() + Portal.serverTimeOffset;
    }

    /** Milliseconds of one round trip to the portal, or -1 when it can't be reached. */
    private long reachPortal() {
        long start = System.currentTimeMillis();
        try {
            JSONObject answer = Portal.post("ping", new JSONObject());
            return answer.optInt("code", -1) == 0 ? System.currentTimeMillis() - start : -1;
        } catch (Exception e) {
            return -1;
        }
    }

    /** Runs on the caller's thread; 999 ms stands for no answer. */
    public void netDelay(PingNetDelay callback) {
        long delay = reachPortal();
        callback.pingNetDelay(delay < 0 ? 999 : delay);
    }

    public void pingNetWork(final PingCallback callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                callback.onResult(reachPortal() >= 0);
            }
        });
    }

    /**
     * The metro networks in the last scan, strongest first; startScan asks for a new scan first.
     * Needs the location permission, as Android does for scan results.
     */
    public void getTargetWiFiList(final GetWiFiCallback callback, boolean startScan) {
        WifiManager wm = wifi();
        if (context == null || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            postList(callback, ResultCode.PERMISSION_DENY, new ArrayList<ScanResult>());
            return;
        }
        if (startScan) {
            wm.startScan();
        }
        final List<ScanResult> found = new ArrayList<>();
        for (ScanResult result : wm.getScanResults()) {
            if (WifiSSIDUtil.isOfficialWifi(result.SSID)) {
                found.add(result);
            }
        }
        Collections.sort(found, (a, b) -> b.level - a.level);
        postList(callback, found.isEmpty() ? ResultCode.GET_WIFI_LIST_SUCCESS : ResultCode.GET_TAGRET_WIFI_LIST_SUCCESS, found);
    }

    private void postList(final GetWiFiCallback callback, final int code, final List<ScanResult> list) {
        mainHandler.post(() -> callback.getWiFiListCallback(code, list));
    }

    /**
     * Attaches to an open metro network: CONNECT_METRO_SUCCESS when the system takes the network
     * and switches to it, else CONNECT_METRO_FAILED.
     */
    @SuppressWarnings("deprecation")
    public void connTargetWifi(ScanResult target, RequestCallback callback) {
        WifiManager wm = wifi();
        boolean ok = false;
        if (wm != null && target != null) {
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = "\"" + target.SSID + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            int netId = wm.addNetwork(config);
            ok = netId != -1 && wm.enableNetwork(netId, true);
        }
        post(callback, ok ? ResultCode.CONNECT_METRO_SUCCESS : ResultCode.CONNECT_METRO_FAILED);
    }

    /** Removes the network the device is on from the saved ones; true when it was removed. */
    @SuppressWarnings("deprecation")
    boolean forgetCurrent() {
        WifiManager wm = wifi();
        WifiInfo info = wifiInfo();
        if (wm == null || info == null || info.getNetworkId() == -1) {
            return false;
        }
        boolean removed = wm.removeNetwork(info.getNetworkId());
        wm.disconnect();
        return removed;
    }
}
