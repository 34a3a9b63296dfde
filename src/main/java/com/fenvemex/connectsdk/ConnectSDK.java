package com.fenvemex.connectsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenvemex.connectsdk.bean.CommonParams;
import com.fenvemex.connectsdk.bean.CurrentCity;
import com.fenvemex.connectsdk.bean.LocationInfo;
import com.fenvemex.connectsdk.callback.RequestCallback;
import com.fenvemex.connectsdk.callback.RequestCallbackParams;
import com.fenvemex.connectsdk.callback.ResultCode;
import com.fenvemex.connectsdk.callback.SpeedTestCallback;
import com.fenvemex.connectsdk.db.MetroCity;
import com.fenvemex.connectsdk.db.MetroStat;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The metro Wi-Fi SDK: opens the net for a logged-in user through the metro's portal, locates the
 * device at a station by the access point it is on, tells the city, lists the metro Wi-Fi cities
 * and their stations, and runs the speed test. Requests run off the main thread; answers come
 * back on it.
 */
public class ConnectSDK {
    /** How long the speed test downloads, and how often it reports. */
    static final long SPEED_TEST_MS = 3000;
    static final long SPEED_REPORT_MS = 500;

    private static volatile ConnectSDK instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CommonParams params;
    private final List<MetroCity> cities = new ArrayList<>();
    private final List<MetroStat> stations = new ArrayList<>();
    private MetroStat arrivedStation;
    /** Guarded by cities: whether the list came from the portal, and whether a load is running. */
    private boolean citiesLoaded;
    private boolean citiesLoading;

    public static ConnectSDK getInstance() {
        if (instance == null) {
            synchronized (ConnectSDK.class) {
                if (instance == null) {
                    instance = new ConnectSDK();
                }
            }
        }
        return instance;
    }

    /** Keeps the context and the app's id, and loads the cities and stations from the portal. */
    public void onInitialSDK(Context context, CommonParams params) {
        this.params = params;
        SDKTools.getInstance().init(context);
        synchronized (cities) {
            citiesLoading = true;
        }
        SDKTools.getInstance().worker.execute(this::loadCities);
    }

    private void loadCities() {
        try {
            JSONObject answer = Portal.post("cities", new JSONObject());
            JSONArray list = answer.optJSONArray("data");
            if (answer.optInt("code", -1) != 0 || list == null) {
                return;
            }
            List<MetroCity> newCities = new ArrayList<>();
            List<MetroStat> newStations = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                MetroCity city = new MetroCity();
                city.cityname = item.optString("cityname");
                city.citycode = item.optString("citycode");
                newCities.add(city);
                JSONArray stats = item.optJSONArray("stations");
                for (int j = 0; stats != null && j < stats.length(); j++) {
                    MetroStat stat = new MetroStat();
                    stat.cityname = city.cityname;
                    stat.citycode = city.citycode;
                    stat.infoname = stats.getJSONObject(j).optString("infoname");
                    stat.linecode = stats.getJSONObject(j).optInt("linecode");
                    newStations.add(stat);
                }
            }
            synchronized (cities) {
                cities.clear();
                cities.addAll(newCities);
                stations.clear();
                stations.addAll(newStations);
                citiesLoaded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            synchronized (cities) {
                citiesLoading = false;
            }
        }
    }

    /** Loads the cities again when the last load failed; called holding the cities lock. */
    private void reloadCitiesIfNeeded() {
        if (!citiesLoaded && !citiesLoading && params != null) {
            citiesLoading = true;
            SDKTools.getInstance().worker.execute(this::loadCities);
        }
    }

    public List<MetroCity> getCityList() {
        synchronized (cities) {
            reloadCitiesIfNeeded();
            return new ArrayList<>(cities);
        }
    }

    /** The station of that name in the city of that code, or null. */
    public MetroStat getMetroByCityCode(String citycode, String infoname) {
        synchronized (cities) {
            reloadCitiesIfNeeded();
            for (MetroStat stat : stations) {
                if (stat.citycode.equals(citycode) && stat.infoname.equals(infoname)) {
                    return stat;
                }
            }
        }
        return null;
    }

    public void setArrivenStation(MetroStat stat) {
        arrivedStation = stat;
    }

    MetroStat getArrivedStation() {
        return arrivedStation;
    }

    /**
     * Asks the portal to let this device out to the internet: OPEN_NET_SUCCESS when it does,
     * OPEN_NET_FAILED when it refuses, WIFI_CHANNEL_FAILED off the metro network or when the portal
     * can't be reached, PHONE_NUMBER_ERROE without a phone number.
     */
    public void openNet(final String level, final String phone, final RequestCallback callback) {
        if (phone == null || phone.isEmpty()) {
            answer(callback, ResultCode.PHONE_NUMBER_ERROE);
            return;
        }
        final SDKTools tools = SDKTools.getInstance();
        if (!tools.isMetroWiFi()) {
            answer(callback, ResultCode.WIFI_CHANNEL_FAILED);
            return;
        }
        final JSONObject body = new JSONObject();
        try {
            body.put("appid", params == null ? "" : params.appId)
                    .put("level", level)
                    .put("phone", phone)
                    .put("mac", tools.getMacAddress())
                    .put("ip", tools.getIPAddress())
                    .put("ssid", tools.getWiFiSSID())
                    .put("bssid", tools.getBSSID());
        } catch (org.json.JSONException e) {
            answer(callback, ResultCode.JSON_EXCEPTION);
            return;
        }
        tools.worker.execute(() -> {
            int code;
            try {
                JSONObject answer = Portal.post("opennet", body);
                code = answer.optInt("code", -1) == 0 ? ResultCode.OPEN_NET_SUCCESS : ResultCode.OPEN_NET_FAILED;
            } catch (Exception e) {
                e.printStackTrace();
                code = ResultCode.WIFI_CHANNEL_FAILED;
            }
            answer(callback, code);
        });
    }

    private void answer(final RequestCallback callback, final int code) {
        mainHandler.post(() -> callback.requestCallback(code));
    }

    private void answer(final RequestCallbackParams callback, final int code, final Object result) {
        mainHandler.post(() -> callback.onResult(code, result));
    }

    /**
     * The station of the access point the device is on: GET_POSITION_SUCCESS with a LocationInfo,
     * else GET_POSITION_FAILED (also off the metro network).
     */
    public void getLocByILBS(final RequestCallbackParams callback) {
        final SDKTools tools = SDKTools.getInstance();
        if (!tools.isMetroWiFi()) {
            answer(callback, ResultCode.GET_POSITION_FAILED, null);
            return;
        }
        final String bssid = tools.getBSSID();
        tools.worker.execute(() -> {
            try {
                JSONObject answer = Portal.post("location", new JSONObject().put("bssid", bssid));
                JSONObject data = answer.optJSONObject("data");
                if (answer.optInt("code", -1) == 0 && data != null) {
                    LocationInfo info = new LocationInfo();
                    info.cityname = data.optString("cityname");
                    info.citycode = data.optString("citycode");
                    info.infoname = data.optString("infoname");
                    info.linecode = data.optInt("linecode");
                    answer(callback, ResultCode.GET_POSITION_SUCCESS, info);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            answer(callback, ResultCode.GET_POSITION_FAILED, null);
        });
    }

    /** The city the portal places the device in: GET_CURRENT_CITY_SUCCESS with a CurrentCity. */
    public void getCurrentCity(final RequestCallbackParams callback) {
        final String ip = SDKTools.getInstance().getIPAddress();
        SDKTools.getInstance().worker.execute(() -> {
            try {
                JSONObject answer = Portal.post("city", new JSONObject().put("ip", ip));
                JSONObject data = answer.optJSONObject("data");
                if (answer.optInt("code", -1) == 0 && data != null) {
                    CurrentCity city = new CurrentCity();
                    city.cityname = data.optString("cityname");
                    city.citycode = data.optString("citycode");
                    answer(callback, ResultCode.GET_CURRENT_CITY_SUCCESS, city);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            answer(callback, ResultCode.GET_CURRENT_CITY_FAILED, null);
        });
    }

    /**
     * Downloads the portal's test file for SPEED_TEST_MS, reporting the bytes per second of each
     * SPEED_REPORT_MS interval, then the average of the whole test (0 when nothing came).
     * Readings come on the download's thread.
     */
    public void startSpeedTest(final SpeedTestCallback callback) {
        SDKTools.getInstance().worker.execute(() -> {
            final long start = System.currentTimeMillis();
            final long[] total = {0};
            final long[] interval = {start, 0};
            try {
                while (System.currentTimeMillis() - start < SPEED_TEST_MS) {
                    Portal.download("speedtest", count -> {
                        long now = System.currentTimeMillis();
                        total[0] += count;
                        interval[1] += count;
                        if (now - interval[0] >= SPEED_REPORT_MS) {
                            callback.onResult(interval[1] * 1000 / (now - interval[0]));
                            interval[0] = now;
                            interval[1] = 0;
                        }
                        return now - start < SPEED_TEST_MS;
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            long elapsed = Math.max(1, System.currentTimeMillis() - start);
            callback.onFinish(total[0] * 1000 / elapsed);
        });
    }

    /** Forgets the network the device is on, so that it can attach to it anew. */
    public boolean forgetWifi() {
        return SDKTools.getInstance().forgetCurrent();
    }
}
