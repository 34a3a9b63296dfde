/*
 * Works out which city the device is in and keeps it, along with the metro line code and current
 * station, in AppSettingUtil settings for other code to read. getAddress picks a source: on metro
 * WiFi it asks ConnectSDK for the location and falls back to the SDK's current-city call, and
 * otherwise it runs a single high-accuracy fix through HSLocationClient. Each path that finds a
 * city ends in requestChannel, which records whether a city was found and saves it as both the
 * cached city and the ad city. The shared instance comes from getInstance, and init must set the
 * context before the location path builds its client.
 */
package com.fenvemex.hsbb.common;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.SDKTools;
import com.fenvemex.connectsdk.bean.CurrentCity;
import com.fenvemex.connectsdk.bean.LocationInfo;
import com.fenvemex.connectsdk.callback.RequestCallbackParams;
import com.fenvemex.connectsdk.db.MetroStat;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSChannel;
import com.fenvemex.hsbb.common.entity.StationBean;
import com.fenvemex.hsbb.common.location.HSLocation;
import com.fenvemex.hsbb.common.location.HSLocationClient;
import com.fenvemex.hsbb.common.location.HSLocationClientOption;
import com.fenvemex.hsbb.common.location.HSLocationListener;
import com.fenvemex.hsbb.common.utils.ApkUtils;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.web.request.infoflow.ChannelRequest;

/**
 * 地区标签的管理类，用于缓存地址
 */
public class HsRegionManager {

    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_LONGITUDE = "longitude";
    private static final String CACHED_CITY = "CACHED_CITY";
    private static final String CACHED_CITY_CHANNEL = "CACHED_CITY_CHANNEL";
    private static final String kLineCode = "KLineCode";
    private static final String kLineCodeTime = "KLineCodeTime";
    private static final String METROSTAT = "METROSTAT_NEW";
    /**
     * Created on the first getInstance call; every caller then shares this one instance and its
     * fields.
     */
    private static HsRegionManager mLocationManager = null;
    /**
     * Static, so the context given to init stays held here and is what initLBS passes to the new
     * location client.
     */
    private static Context mContext;
    private String mCity = null;
    private StationBean metroStat;
    private String lineCode;
    /**
     * Set to true once requestChannel sees a non-empty city; together with isFixLoc it lets
     * getAddress skip another lookup.
     */
    private boolean isLBSSuccess = false;
    private boolean isFixLoc = false;
    //声明mLocationOption对象
    private HSLocationClientOption mLocationOption = null;
    //声明mLocationClient对象
    private HSLocationClient mLocationClient = null;

    public static HsRegionManager getInstance() {
        if (mLocationManager == null) {
            mLocationManager = new HsRegionManager();
        }
        return mLocationManager;
    }

    public void init(Context context) {
        mContext = context;
    }

    public void getAddress(boolean isFixLoc) {
        this.isFixLoc = isFixLoc;
        // A caller asking for a fixed location after an earlier success keeps the city already
        // found. Otherwise the city is cleared, so a failed lookup leaves null rather than the old
        // value.
        if (isFixLoc && isLBSSuccess) {
            return;
        }
        mCity = null;
        if (SDKTools.getInstance().isMetroWiFi()) {
            requestHsWifi();
        } else {
            requestGPS();
        }
    }

    private void requestHsWifi() {
        ConnectSDK.getInstance().getLocByILBS(new RequestCallbackParams() {

            @Override
            public void onResult(int code, Object obj) {
                try {
                    // Code 3001 carries either a LocationInfo or a MetroStat, and both are read
                    // the same way. Any other object leaves mCity null, so requestChannel then
                    // saves a null city and marks the lookup as failed.
                    if (code == 3001) {
                        if (obj instanceof LocationInfo) {
                            mCity = ((LocationInfo) obj).cityname;
                            lineCode = String.valueOf(((LocationInfo) obj).linecode);
                        }else if (obj instanceof MetroStat){
                            mCity = ((MetroStat)obj).cityname;
                            lineCode = String.valueOf(((MetroStat)obj).linecode);
                        }
                        requestChannel();
                    } else {
                        // Any other code falls back to the current-city call, which updates only
                        // the city and not the line code, and only when it answers 3005.
                        ConnectSDK.getInstance().getCurrentCity(new RequestCallbackParams() {
                            @Override
                            public void onResult(int code, Object content) {
                                if (3005 == code) {

                                    StatisticsManager.infoLog(HsRegionManager.class.getSimpleName() + "-getCurrentCity", "code=" + code);

                                    CurrentCity cityInfo = (CurrentCity) content;
                                    mCity = cityInfo.cityname;
                                    requestChannel();
                                }
                            }
                        });

                        StatisticsManager.infoLog(HsRegionManager.class.getSimpleName() + "-requestHsWifi", "code=" + code);
                    }
                } catch (Exception e) {
                    // Errors inside the callback are printed and sent to StatisticsManager rather
                    // than thrown back into ConnectSDK.
                    e.printStackTrace();

                    StatisticsManager.errorLog(e);
                }
            }
        });
    }

    private void requestGPS() {
        initLBS();
    }

    private void requestChannel() {
        // Success means only that a non-empty city was found. saveCacheCity may then fire a
        // channel request, while the ad city copy is written every time, even when the city is
        // null.
        isLBSSuccess = !TextUtils.isEmpty(mCity);
        saveCacheCity(mCity);
        cacheAdCity(mCity);
    }

    private HSChannel mChannel = null;

    public HSChannel getChannel() {
        try {
            // The cached channel JSON is read again on every call. If parsing throws, the last
            // successfully read channel is returned, or null if none has been read yet.
            mChannel = (HSChannel) JsonBuilder.getObjectFromJsonString(AppSettingUtil.getInstant().readString(CACHED_CITY_CHANNEL), HSChannel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mChannel;
    }

    private void initLBS() {
        //初始化定位参数
        mLocationOption = new HSLocationClientOption();
        try {
            //初始化定位
            if (mLocationClient != null) {
                stopLocation();
                destroyLocation();
                mLocationClient = null;
            }
            mLocationClient = new HSLocationClient(mContext);
            //设置定位模式为Hight_Accuracy高精度模式
            mLocationOption.setLocationMode(HSLocationClientOption.LocationMode.Hight_Accuracy);
            //设置是否只定位一次
            mLocationOption.setOnceLocation(true);
            //设置是否获取最近精度最高的一次定位结果
            mLocationOption.setOnceLocationLatest(true);
            //设置定位监听
            mLocationClient.setLocationListener(mLocationListener);
            //启动定位
            startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startLocation() {
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    private void stopLocation() {
        // 停止定位
        mLocationClient.stopLocation();
    }

    private void destroyLocation() {
        // 销毁定位客户端，同时销毁本地定位服务。
        mLocationClient.onDestroy();
    }

    private HSLocationListener mLocationListener = new HSLocationListener() {
        @Override
        public void onLocationChanged(HSLocation amapLocation) {
            try {
                // An error code of 0 counts as success, and the coordinates are saved as strings
                // under KEY_LATITUDE and KEY_LONGITUDE.
                if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    double latitude = amapLocation.getLatitude();
                    double longitude = amapLocation.getLongitude();
                    AppSettingUtil.getInstant().saveString(KEY_LATITUDE, String.valueOf(latitude));
                    AppSettingUtil.getInstant().saveString(KEY_LONGITUDE, String.valueOf(longitude));
                    mCity = amapLocation.getCity();
                    // 去掉城市名末尾的“市”
                    if (mCity.endsWith("市")) {
                        mCity = mCity.substring(0, mCity.length() - 1);
                    }
                    if (!TextUtils.isEmpty(mCity)) {
                        requestChannel();
                    }
                } else {
                    TextUtils.isEmpty(getCacheCity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after success, failure or exception alike, releasing the one-shot client so the
            // next getAddress builds a fresh one.
            if (mLocationClient != null) {
                stopLocation();
                destroyLocation();
                mLocationClient = null;
            }
        }
    };

    /**
     * Gives the empty string when nothing is cached or the read throws.
     */
    public static String getCacheCity() {
        try {
            return AppSettingUtil.getInstant().readString(CACHED_CITY, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A city other than the cached one asks for the news channels again, with that city, so that
     * its own channel can be shown (the start's request may have gone before the city was known).
     */
    public static void saveCacheCity(String city) {
        // Worked out before saving, because after saveString the comparison would always find the
        // same city. A null or empty city never sends a request, but it is still written.
        boolean changed = !TextUtils.isEmpty(city) && !city.equals(getCacheCity());
        AppSettingUtil.getInstant().saveString(CACHED_CITY, city);
        if (changed) {
            ChannelRequest request = new ChannelRequest(ContextManager.getAppContext());
            request.addParams(city, ApkUtils.getUMChannel(ContextManager.getAppContext()));
            request.requestChannel();
        }
    }


    private static final String CACHE_AD_CITY = "CACHE_AD_CITY";

    public static String getAdCity() {
        return AppSettingUtil.getInstant().readString(CACHE_AD_CITY);
    }

    public static void cacheAdCity(String city) {
        AppSettingUtil.getInstant().saveString(CACHE_AD_CITY, city);
    }

    public void saveLineCode(String code) {
        // Null or empty codes are ignored, leaving the previous code and its timestamp in place.
        if (code != null && code.length() != 0) {
            lineCode = code;
            AppSettingUtil.getInstant().saveString(kLineCode,code);
            AppSettingUtil.getInstant().saveLong(kLineCodeTime,System.currentTimeMillis());
        }
    }

    public String getLineCode(){
        // Age is measured from the last saveLineCode. A lineCode set by the WiFi lookup has no
        // timestamp of its own, so it is returned only while a saved code is still fresh.
        long lastTime = AppSettingUtil.getInstant().readLong(kLineCodeTime);

        // 线路缓存超过5分钟视为失效
        if ((System.currentTimeMillis() - lastTime) > 1000 * 60 * 5){
            return "";
        }
        // The in-memory code wins, and the stored copy is read only when this instance has none.
        if (TextUtils.isEmpty(lineCode)){
            return AppSettingUtil.getInstant().readString(kLineCode);
        }else{
            return lineCode;
        }
    }

    public void saveMetro(StationBean metroStat) {
        // Null clears both the in-memory station and the stored JSON, so getCurMetro then finds
        // nothing.
        if (metroStat == null){
            this.metroStat = null;
            AppSettingUtil.getInstant().saveString(METROSTAT, "");
        }else{
            this.metroStat = metroStat;
            AppSettingUtil.getInstant().saveString(METROSTAT, JsonBuilder.getStringFromModel(metroStat));
        }
    }

    public StationBean getCurMetro() {
        try {
            // Memory is checked first, then the stored JSON. The parsed station is not kept in
            // metroStat, so later calls parse again until saveMetro runs.
            if (metroStat != null) {
                return metroStat;
            }
            StationBean stationBean = null;
            String stationStr = AppSettingUtil.getInstant().readString(METROSTAT, "");
            if (!TextUtils.isEmpty(stationStr)) {
                LogUtils.d(stationStr);
                stationBean = (StationBean) JsonBuilder.getObjectFromJsonString(stationStr, StationBean.class);
            }
            return stationBean;
        } catch (Exception e) {
            // A parse failure is printed and gives null, the same as having no saved station.
            e.printStackTrace();
        }
        return null;
    }

}
