package com.fenvemex.connectsdk.callback;

import android.net.wifi.ScanResult;

import java.util.List;

/**
 * Answer of SDKTools.getTargetWiFiList: GET_TAGRET_WIFI_LIST_SUCCESS with the metro networks in
 * range, PERMISSION_DENY, or GET_WIFI_LIST_SUCCESS with an empty list when none is in range.
 */
public interface GetWiFiCallback {
    void getWiFiListCallback(int code, List<ScanResult> list);
}
