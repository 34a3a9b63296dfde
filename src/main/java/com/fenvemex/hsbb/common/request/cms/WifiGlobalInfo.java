/*
 * Collects app, device, user and network facts from library and app helpers into request payload
 * objects, and holds shared service addresses. getBaseInfo combines device code, version code, the
 * platform constant, the logged-in user id and the channel, then signs them with an MD5 of device
 * code, version code and platform. getDeviceInfo and getNewsDeviceInfo fill their beans field by
 * field, catch any exception, and return whatever was filled before it. getNewsNetworkPar does the
 * same but returns null if the bean itself cannot be created. cmsUserId is a static cache that
 * getUserid and saveUserid share.
 */
package com.fenvemex.hsbb.common.request.cms;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.fenvemex.connectsdk.SDKTools;
import com.fenvemex.hsbb.common.HsRegionManager;
import com.fenvemex.hsbb.common.entity.DeviceInfoBean;
import com.fenvemex.hsbb.common.entity.DeviceParameter;
import com.fenvemex.hsbb.common.entity.NetworkParameter;
import com.fenvemex.hsbb.common.entity.StationBean;
import com.fenvemex.hsbb.common.request.BaseInfo;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ApkUtils;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.DeviceInfo;
import com.fenvemex.hsbb.common.utils.MD5Utils;

/**
 * 全局的变量
 */
public class WifiGlobalInfo {

    /**
     * CMSRequestBase keeps its own version and base URL fields and does not read these constants.
     */
    public static final String CMS_VERSION_NAME = "v1";
    public static final String CMS_VERSION_NAME_2 = "v2";
    public static final String CMS_BASE_URL = "https://cmsapi.service.example/";

    public static final String CMS_BASE_USYSTEM_URL = "https://cmsapi.service.example/uSystem/";

    /**
     * The settings key under which saveUserid stores the user id.
     */
    public static final String CMS_USER_ID = "CMS_USER_ID";
    /**
     * Fixed value placed in every BaseInfo and mixed into the sign input.
     */
    public static final int platform = 1;
    /**
     * In-memory user id, filled lazily from AccountManager or directly by saveUserid, and kept for
     * the life of the process.
     */
    private static String cmsUserId;

    public static final String GAME_URL = "http://game.service.example/JsonApi.ashx";

    /**
     * Logged out gives an empty string even if the cache holds a value. Logged in returns the
     * cached id first and asks AccountManager only while the cache is empty.
     */
    public static String getUserid() {
        if(AccountManager.getInstance().isLogin()){
            if(TextUtils.isEmpty(cmsUserId)){
                cmsUserId = AccountManager.getInstance().getUserId();
            }
            return cmsUserId;
        }else{
            return "";
        }
    }

    public static void saveUserid(String _userid){
        // Updates the cache and the stored setting together, so getUserid returns this value from
        // now on while logged in.
        cmsUserId = _userid;
        AppSettingUtil.getInstant().saveString(CMS_USER_ID,cmsUserId);
    }

    public static int versionCode(){
        return AppUtils.getAppVersionCode();
    }

    public static String versionName(){
        return AppUtils.getAppVersionName();
    }

    public static String deviceCode(){
        return DeviceInfo.getDeviceCode();
    }

    /**
     * 计算 sign = md5(DeviceCode + VersionCode + Platform)
     */
    public static String sign(){
        // Uses the live device code and version code with the class's platform constant.
        return sign(deviceCode(), versionCode(), platform);
    }

    public static String sign(String deviceCode, int versionCode, int platform) {
        // The parts are joined with no separator before hashing. Device code "abc", version 12 and
        // platform 1 hash the string "abc121".
        return MD5Utils.encode(deviceCode + versionCode + platform);
    }

    /**
     * 获取BaseInfo
     */
    public static BaseInfo getBaseInfo(){
        // Each call builds a new object; userId is "" when no one is logged in.
        BaseInfo baseInfo = new BaseInfo();
        baseInfo.deviceCode = deviceCode();
        baseInfo.platform = platform;
        baseInfo.versionCode = versionCode();
        baseInfo.userId = getUserid();
        baseInfo.channelCode = ApkUtils.getUMChannel(ContextManager.getAppContext());
        // Signs the same values already stored in baseInfo, so the sign always matches the fields
        // sent next to it.
        baseInfo.sign = sign(baseInfo.deviceCode, baseInfo.versionCode, baseInfo.platform);
        return baseInfo;
    }

    public static DeviceInfoBean getDeviceInfo(){
        DeviceInfoBean deviceInfo = new DeviceInfoBean();
        try {
            // true asks for an IPv4 address.
            deviceInfo.setIp(NetworkUtils.getIPAddress(true));
            StationBean stationBean = HsRegionManager.getInstance().getCurMetro();
            deviceInfo.setMac(DeviceInfo.getMacAddress());
            // Coordinates come from the current metro station and are left unset when there is
            // none.
            if (stationBean != null) {
                deviceInfo.setLon(String.valueOf(stationBean.getLongitude()));
                deviceInfo.setLat(String.valueOf(stationBean.getLatitude()));
            }

            deviceInfo.setCurrentCity(HsRegionManager.getCacheCity());
            deviceInfo.setSsid(SDKTools.getInstance().getWiFiSSID());
            deviceInfo.setImei(DeviceInfo.getDeviceCode());
            deviceInfo.setCarrierName(NetworkUtils.getNetworkOperatorName());
            deviceInfo.setOsversion(String.valueOf(Build.VERSION.RELEASE));
            deviceInfo.setMobileBrand(Build.BRAND);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceInfo;
    }

    /**
     * 新的投放服务设备参数
     *
     * @return deviceParameter
     */
    public static DeviceParameter getNewsDeviceInfo() {
        DeviceParameter deviceParameter = new DeviceParameter();
        try {
            deviceParameter.setMac(DeviceInfo.getMacAddress());
            deviceParameter.setAndroidId(DeviceUtils.getAndroidID());
            deviceParameter.setModel(android.os.Build.MODEL);
            deviceParameter.setVendor(android.os.Build.MANUFACTURER);
            // Build.VERSION.SDK is the API level as a string, not the release name that
            // getDeviceInfo sends as osversion.
            deviceParameter.setOsVersion(Build.VERSION.SDK);
            //屏幕高
            deviceParameter.setScreenHeight(String.valueOf(AppSettingUtil.getInstant().readInt("window_height", 0)));
            //屏幕宽
            deviceParameter.setScreenWidth(String.valueOf(AppSettingUtil.getInstant().readInt("window_width", 0)));
            //类型 手机或者PC
            deviceParameter.setDeviceType("1");
            //get user-agent
            deviceParameter.setUa(AppSettingUtil.getInstant().readString("web_ua"));
            //ppi
            deviceParameter.setPpi(1);
            deviceParameter.setBrand(Build.BRAND);
            // The IMSI is read only while READ_PHONE_STATE is granted; otherwise the field stays
            // unset.
            if (ActivityCompat.checkSelfPermission(ContextManager.getAppContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                deviceParameter.setImsi(DeviceInfo.getImsi());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceParameter;
    }


    /**
     * 新的投放服务网络参数
     *
     * @return networkParameter
     */
    public static NetworkParameter getNewsNetworkPar() {
        NetworkParameter networkParameter = null;
        try {
            networkParameter = new NetworkParameter();
            networkParameter.setIp(NetworkUtils.getIPAddress(true));
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            // Any type not matched below keeps "1". For example, WIFI maps to "100", 4G to "4",
            // and any other type to "1".
            String type = "1";
            if (NetworkUtils.NetworkType.NETWORK_2G == (networkType)) {
                type = "2";
            } else if (NetworkUtils.NetworkType.NETWORK_3G == (networkType)) {
                type = "3";
            } else if (NetworkUtils.NetworkType.NETWORK_4G == (networkType)) {
                type = "4";
            } else if (NetworkUtils.NetworkType.NETWORK_WIFI == (networkType)) {
                type = "100";
            }
            networkParameter.setConnectionType(type);
            networkParameter.setOperatorType(NetworkUtils.getNetworkOperatorName());
            StationBean stationBean = HsRegionManager.getInstance().getCurMetro();
            // The station lookup is repeated here, and coordinates are only set when a station
            // exists.
            if (stationBean != null) {
                networkParameter.setLat(String.valueOf(stationBean.getLatitude()));
                networkParameter.setLon(String.valueOf(stationBean.getLongitude()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return networkParameter;
    }

    public static final String COUPON_URL = "http://cmsfile.service.example/uploads/app/AppH5/popup/html/popup_y.html";

    public static final String COUPON_DETAILS_URL = "http://cmsfile.service.example/uploads/app/AppH5/coupon/html/coupon_detail.html";

    public static final String COUPON_USE_PAGE_URL = "http://cmsfile.service.example/uploads/app/AppH5/coupon/html/coupon_use.html";

}
