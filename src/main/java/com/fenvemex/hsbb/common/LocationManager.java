/*
 * Finds the metro station the device is at and publishes it to the rest of the app. After init
 * stores a context, a self-rescheduling handler message asks the connect SDK for an indoor
 * position every 3,000,000 ms; a 3001 result that names a station goes to a lookup by city and
 * station name, and anything else falls back to a one-shot high-accuracy GPS fix looked up by city
 * and coordinates. A successful lookup saves the station's coordinates, metro record, first line
 * code and, when none is cached, the city, then posts a CurrentStationEven on EventBus. The temp
 * fields, shared by both lookup paths, remember the last successful query so identical repeat
 * polls send no request.
 */
package com.fenvemex.hsbb.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.SDKTools;
import com.fenvemex.connectsdk.bean.LocationInfo;
import com.fenvemex.connectsdk.callback.RequestCallbackParams;
import com.fenvemex.connectsdk.db.MetroCity;
import com.fenvemex.connectsdk.db.MetroStat;
import com.fenvemex.hsbb.common.JsonParse.HSCMSStationResult;
import com.fenvemex.hsbb.common.entity.StationBean;
import com.fenvemex.hsbb.common.entity.StationDetailInfoBean;
import com.fenvemex.hsbb.common.location.HSLocation;
import com.fenvemex.hsbb.common.location.HSLocationClient;
import com.fenvemex.hsbb.common.location.HSLocationClientOption;
import com.fenvemex.hsbb.common.location.HSLocationListener;
import com.fenvemex.hsbb.common.request.StationInfoNewRequest;
import com.fenvemex.hsbb.common.request.StationInfoRequest;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
* 描述：位置相关管理，获得实时通知的车站位置
*/
public class LocationManager {

    /**
     * Settings key under which saveStationInfo stores the station coordinates as LatLng JSON.
     */
    public static final String CURRENT_LOCATION_LAT = "CURRENT_LOCATION_LAT";
    /**
     * Created lazily by getInstance; the synchronized method keeps concurrent first calls from
     * building two managers.
     */
    private static LocationManager instance;

    private Context mContext;
    private static final int NOTIFICATION_STICK_ID = 2561;
    private static final int NOTIFICATION_REMIND_ID = 2563;

    private static final int NOTIFICATION_REMIND_ARRIVED_ID = 2565;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * first creates the manager.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                super.handleMessage(msg);
                requestCurrentStation();
                // The next poll is queued only after requestCurrentStation returns, giving one
                // lookup every 3,000,000 ms, that is 50 minutes.
                mHandler.sendEmptyMessageDelayed(0, 3000000);
            } catch (Exception e) {
                e.printStackTrace();
                StatisticsManager.errorLog(e);
            }
        }
    };


    //定位客户端
    private HSLocationClient mLocationClient = null;
    //定位参数
    private HSLocationClientOption mLocationOption = null;

    public static synchronized LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    /**
     * The context must be stored before the first message is sent, because the GPS fallback builds
     * its location client from mContext.
     */
    public void init(Context mContext) {
        try {
            this.mContext = mContext;
            mHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    private static void setArriveStation(MetroStat metroStat) {
        // 刷新定位车站
        if (SDKTools.getInstance().isMetroWiFi()) {
            ConnectSDK.getInstance().setArrivenStation(metroStat);
        }
    }


    /**
     * 请求当前车站位置
     */
    private void requestCurrentStation() {

        try {
            ConnectSDK.getInstance().getLocByILBS(new RequestCallbackParams() {

                @Override
                public void onResult(int resultCode, Object object) {

                    StatisticsManager
                            .infoLog(LocationManager.class.getSimpleName() + "-requestCurrentStation",
                                    " ResultCode =" + resultCode);

                    // 3001：地铁定位成功，其余结果改用GPS定位
                    if(resultCode == 3001) {
                        MetroStat stat = null;
                        if (object instanceof MetroStat) {
                            stat = (MetroStat) object;
                        } else {
                            LocationInfo locationInfo = (LocationInfo) object;
                            // When the SDK returns a LocationInfo instead of a MetroStat, the
                            // station is resolved from its city code and name.
                            stat = ConnectSDK.getInstance().getMetroByCityCode(locationInfo.getCitycode(), locationInfo.infoname);
                        }
                        if (stat != null && !TextUtils.isEmpty(stat.infoname)) {
                            // The metro result fills the cached city only when none is set,
                            // whereas the GPS path may overwrite it.
                            if (TextUtils.isEmpty(HsRegionManager.getCacheCity())) {
                                HsRegionManager.saveCacheCity(stat.cityname);
                            }
                            requestStationInfo(stat.cityname, stat.infoname);
                        } else {
                            requestGPS();
                        }
                    }else{
                        requestGPS();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }

    }

    /**
     * 保存当前车站信息
     *
     * @param bean 车站信息
     */
    private void saveStationInfo(StationDetailInfoBean bean, String content) {
        StationBean stationBean = bean.getStat();
        if (stationBean != null) {
            // Latitude and longitude arrive as strings and are parsed here, so a non-numeric value
            // throws before anything is saved.
            LatLng location = new LatLng(Double.valueOf(stationBean.getLatitude()), Double.valueOf(stationBean.getLongitude()));
            AppSettingUtil.getInstant().saveString(CURRENT_LOCATION_LAT, JsonBuilder.getStringFromModel(location));
            HsRegionManager.getInstance().saveMetro(stationBean);
            // Only the first line id is kept, so the station must list at least one line.
            HsRegionManager.getInstance().saveLineCode(stationBean.getLineids().get(0));
            // Subscribers get the station name, station id and the city that was queried, passed
            // in as content.
            EventBus.getDefault().post(new CurrentStationEven(stationBean.getStatname(), stationBean.getStatid(), content));
            if (StringUtils.isEmpty(HsRegionManager.getCacheCity())) {
                HsRegionManager.saveCacheCity(content);
            }
        }
    }

    /**
     * 请求GPS
     */
    private void requestGPS() {
        initLBS();
    }

    /**
     * 获取城市对象
     *
     * @param city 城市
     * @return MetroCity
     */
    private MetroCity initCity(String city) {
        List<MetroCity> list;
        list = ConnectSDK.getInstance().getCityList();
        if (!TextUtils.isEmpty(city)) {
            for (int i = 0; i < list.size(); i++) {
                if (city.equals(list.get(i).getCityname())) {
                    return list.get(i);
                }
            }
        }

        return null;
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // 停止定位
        mLocationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // Runs after every fix, so each GPS request starts from a fresh client built in initLBS.
        mLocationClient.onDestroy();
    }

    /**
     * 初始化定位
     */
    private void initLBS() {
        mLocationOption = new HSLocationClientOption();
        try {
            // A new client is made per request because the listener stops and destroys the
            // previous one after its fix.
            mLocationClient = new HSLocationClient(mContext);
            //设置定位模式为Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(HSLocationClientOption.LocationMode.Hight_Accuracy);
            //设置为单次定位
            mLocationOption.setOnceLocation(true);
            //设置单次定位的时候，是否返回最近3s内精度最高的一次定位结果
            mLocationOption.setOnceLocationLatest(true);
            //设置定位监听
            mLocationClient.setLocationListener(mLocationListener);
            //开始定位
            startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 声明定位回调监听器
     */
    private HSLocationListener mLocationListener = new HSLocationListener() {
        @Override
        public void onLocationChanged(HSLocation location) {
            // Only error code 0 leads to a station lookup; in both branches the client is stopped
            // and destroyed afterwards.
            if (null != location
                    && location.getErrorCode() == 0) {
                // Drops the '市' suffix so the name matches cached city names, e.g. "广州市" becomes
                // "广州".
                String city = location.getCity().replace("市", "");
                if (!StringUtils.isEmpty(city)) {
                    LatLng location1 = new LatLng(location.getLatitude(), location.getLongitude());

                    String cacheCity = HsRegionManager.getCacheCity();

                    int locationType = location.getLocationType();
                    // Only location types 1 and 6 may replace the cached city; other types still
                    // trigger the lookup but leave the cache as it is.
                    if(locationType == 1 || locationType == 6) {
                        if (TextUtils.isEmpty(cacheCity) || !city.equals(HsRegionManager.getCacheCity())) {
                            HsRegionManager.saveCacheCity(city);
                        }
                    }

                    requestStationInfo(city, location1);
                }
            } else {
                StatisticsManager.infoLog(LocationManager.class.getSimpleName() + "-onLocationChanged", " clearStationInfo ");
            }
            stopLocation();
            destroyLocation();
        }
    };
    /**
     * Last successful query, set only from success callbacks; tempCity is written by both lookup
     * paths.
     */
    private String tempStationName = "";
    private String tempCity = "";
    private LatLng tempLocation;

    /**
     * 开始定位
     */
    private void startLocation() {

        // The option has to be attached before startLocation, or the single-shot, high-accuracy
        // settings are not applied.
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 请求车站信息
     *
     * @param stationName 车站名称
     * @param cityName    城市名称
     */
    private void requestStationInfo(final String cityName, final String stationName) {
        // The request is built before the duplicate check, so a skipped lookup only discards this
        // object.
        StationInfoRequest request = new StationInfoRequest(ContextManager.getAppContext());
        request.addParams(cityName, stationName);
        // Skips a repeat of the last successful name lookup: polling "A" in city "X" twice sends
        // one request; stationName must be non-null.
        if (stationName.equals(tempStationName)&&tempCity.equals(cityName)) {
            return;
        }
        request.post(HSCMSStationResult.class, new CMSRequestBase.CMSRequestListener<HSCMSStationResult>() {
            @Override
            public void onReponseSuccess(HSCMSStationResult result) {
                StationDetailInfoBean stationBean = result.getResultBean();

                if (stationBean != null) {
                    // The temp fields change only when a bean comes back, so empty or failed
                    // responses are retried on the next poll.
                    tempStationName = stationName;
                    tempCity = cityName;
                    saveStationInfo(stationBean, cityName);
                }
            }

            // A failure leaves the temp fields unchanged, so the same station is requested again
            // next time.
            @Override
            public void onReponseFailure(HSCMSStationResult result) {

            }
        });
    }

    /**
     * 请求车站信息
     */
    private void requestStationInfo(final String cityName, final LatLng location) {
        StationInfoNewRequest request = new StationInfoNewRequest(ContextManager.getAppContext());
        // Longitude is passed before latitude.
        request.addParams(cityName, 1, location.longitude, location.latitude);

        // Skips only when both the city and the coordinates match the last GPS success. A success
        // on the station-name path does not block GPS lookups.
        if (tempCity.equals(cityName) && tempLocation != null
                && tempLocation.latitude == location.latitude && tempLocation.longitude == location.longitude) {
            return;
        }
        request.post(HSCMSStationResult.class, new CMSRequestBase.CMSRequestListener<HSCMSStationResult>() {
            @Override
            public void onReponseSuccess(HSCMSStationResult result) {
                StationDetailInfoBean stationBean = result.getResultBean();
                if (stationBean != null) {
                    tempCity = cityName;
                    // Stores the exact coordinates, which the check above compares with == for the
                    // next GPS result.
                    tempLocation = location;
                    saveStationInfo(stationBean, cityName);
                }
            }

            @Override
            public void onReponseFailure(HSCMSStationResult result) {

            }
        });
    }
}
