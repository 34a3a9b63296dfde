/*
 * Serialises the request's "baseInfo": app, device and network details, plus user location fields.
 * Device code, IMSI and uid are static, shared by all instances and by AdWindow macro filling; the
 * other fields belong to one request. The static setters normalise input, so getDeviceCode and
 * getImsi never return null.
 */
package com.fenvemex.hsad.core.request;

import android.os.Build;
import android.text.TextUtils;

import com.fenvemex.hsad.core.error.ErrorReporter;

import org.json.JSONObject;

public class DeviceInfo2 extends BaseModel2 {
    /**
     * Process-wide; never null because setDeviceCode maps null to "".
     */
    private static String sDeviceCode = "";
    private static String sImsi = "";
    /**
     * Starts as "" and setUid only accepts non-empty values, so once set it cannot be cleared.
     */
    private static String sUid = "";

    private int networkType;

    // 用户位置地址信息
    private String regionName; // 地区名称
    private String lineCode; // 线路编码
    /**
     * null rather than "" when unknown; see setMobile.
     */
    private String mobile; // 手机号
    private String siteCode; // 站点编码
    /**
     * Boxed so an unknown position stays null and is left out of the JSON.
     */
    private Double longitude; // 经度
    private Double latitude; // 纬度

    public static boolean sEnabled;

    private static boolean debugEnabled;

    public DeviceInfo2() {
        // Text location fields start as "", while mobile, longitude and latitude start as null.
        regionName = "";
        lineCode = "";
        siteCode = "";
    }

    public static String getDeviceCode() {
        return sDeviceCode;
    }

    public static void setDeviceCode(String deviceCode) {
        if (deviceCode != null)
            sDeviceCode = deviceCode;
        else
            sDeviceCode = "";
    }

    public static String getImsi() {
        return sImsi;
    }

    public static void setImsi(String imsi) {
        if (imsi != null)
            sImsi = imsi;
        else
            sImsi = "";
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setRegionName(String regionName) {
        if (regionName != null)
            this.regionName = regionName;
        else
            this.regionName = "";
    }

    public void setLineCode(String lineCode) {
        if (lineCode != null)
            this.lineCode = lineCode;
        else
            this.lineCode = "";
    }

    public String getLineCode() {
        return lineCode;
    }

    public void setMobile(String mobile) {
        // Maps "" to null and keeps null as null, so getMobile returns either null or a non-empty
        // string.
        if ("".equals(mobile))
            this.mobile = null;
        else
            this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setSiteCode(String siteCode) {
        if (siteCode != null)
            this.siteCode = siteCode;
        else
            this.siteCode = "";
    }

    public String getSiteCode() {
        return siteCode;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public static String getUid() {
        return sUid;
    }

    public static void setUid(String uid) {
        // Empty or null input keeps the previous uid.
        if (TextUtils.isEmpty(uid))
            return;

        sUid = uid;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    @Override
    public JSONObject toJson(JSONObject json) {
        if (json == null)
            json = new JSONObject();

        try {
            // 获取其他设备信息
            com.fenvemex.hsad.core.device.DeviceInfo2 systemInfo = com.fenvemex.hsad.core.device.DeviceInfo2.getInstance();

            // Fixed library version number, sent with every request.
            json.put("libVersion", 71);// Lib版本

            json.put("appDisplayName", systemInfo.appName); // 应用名称
            json.put("appPackageName", systemInfo.packageName); // 安装包名
            json.put("appVersionCode", systemInfo.versionCode); // 版本号
            json.put("appVersion", systemInfo.versionName); // 版本名称

            json.put("deviceCode", getDeviceCode()); // 传递设备号

            json.put("androidId", systemInfo.androidId); // android设备
            json.put("model", android.os.Build.MODEL);
            json.put("brand", android.os.Build.BRAND);
            json.put("osVersionCode", android.os.Build.VERSION.RELEASE);
            // Orientation and platform are sent as fixed constants.
            json.put("orientation", 0);
            json.put("platform", 1);
            json.put("dataNetworkType", networkType); // 当前网络类型
            json.put("wifiMacAddress", systemInfo.getMacAddress());
            json.put("imsi", sImsi);
            json.put("ua", systemInfo.userAgent);
            json.put("screenWidth", systemInfo.screenWidth);
            json.put("screenHeight", systemInfo.screenHeight);
            json.put("density", systemInfo.density);
            json.put("regionName", regionName);
            json.put("lineCode", lineCode);
            // org.json drops a key put with null, so mobile, longitude and latitude are omitted
            // when unknown.
            json.put("mobile", mobile);
            json.put("siteCode", siteCode);
            json.put("longitude", longitude);
            json.put("latitude", latitude);
            json.put("uid", sUid);
        } catch (Throwable e) {
            ErrorReporter.getInstance().report(e);
        }

        return json;
    }
}
