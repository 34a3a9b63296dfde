/*
 * Loads one ad spot on a background thread. It builds an AdRequest from the app config and the
 * host's extras, posts it as UTF-8 JSON, and parses the answer into AdConfig2. It then stores the
 * server's marks and each ad in DataManager before posting the result to the main thread. A
 * generation counter makes sure only the most recent load's result reaches its callback. cancel()
 * and a newer load both bump the counter. The worker thread still finishes and still stores its
 * ads; only the callback is dropped.
 */
package com.fenvemex.hsad.core.net;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Looper;

import com.fenvemex.hsad.core.common.HttpResult;
import com.fenvemex.hsad.core.config.AppConfig;
import com.fenvemex.hsad.core.databases.dao.EntityMapLoader;
import com.fenvemex.hsad.core.databases.dao.RateDao;
import com.fenvemex.hsad.core.databases.entity.AdDataEntity;
import com.fenvemex.hsad.core.http.HttpUtil;
import com.fenvemex.hsad.core.interfaces.AdLoadCallback;
import com.fenvemex.hsad.core.manager.DataManager;
import com.fenvemex.hsad.core.request.AdConfig2;
import com.fenvemex.hsad.core.request.AdItem;
import com.fenvemex.hsad.core.request.AdRequest;
import com.fenvemex.hsad.core.request.BaseResponse;
import com.fenvemex.hsad.core.request.DeviceInfo2;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the ad server for the ads of one spot, keeps them in DataManager and hands them to the
 * callback on the main thread. After cancel() the pending answer is dropped.
 */
public class AdLoader {
    /**
     * Reported when the server answers success but carries no config or no ad list.
     */
    public static final int NO_AD = 12003;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile, so the main thread sees increments made by any caller. For example, load A takes 1
     * and load B takes 2, so A's answer finds 1 != 2 and is dropped; a cancel after B moves it to
     * 3 and drops B's answer too.
     */
    private volatile int generation;

    public void cancel() {
        generation++;
    }

    public void load(final int spotType, final String spotNumber, final int pageSize, final ContentValues extras,
                     final String templateSizes, final AdLoadCallback callback) {
        // Captured here and compared on the main thread when the answer arrives.
        final int myGeneration = ++generation;
        new Thread() {
            @Override
            public void run() {
                final List<AdDataEntity> ads = new ArrayList<>();
                // Single-element arrays let the main-thread Runnable read values that this thread
                // fills in.
                final int[] code = {0};
                final String[] msg = {""};
                // Starts as the local clock and is also sent as the request timestamp; the
                // server's serverTime replaces it when the answer carries one.
                final long[] serverTime = {System.currentTimeMillis()};
                try {
                    AdRequest request = new AdRequest(spotNumber);
                    request.setAppNumber(AppConfig.getInstance().getAppNumber());
                    request.setChannelCode(AppConfig.getInstance().getChannelCode());
                    request.setPageSize(pageSize);
                    request.setChaMode(3);
                    request.setTimestamp(String.valueOf(serverTime[0]));
                    applyExtras(request.getDeviceInfo(), extras);
                    JSONObject json = request.toJson(null);
                    // spotType and templateSizes are added to the JSON after toJson, not through
                    // AdRequest.
                    json.put("spotType", spotType);
                    json.put("templateSizes", templateSizes);
                    HttpResult result = HttpUtil.postBytes(AppConfig.AD_SERVER + "/ad/load", json.toString().getBytes("UTF-8"));
                    // A transport failure passes its own code and message to onFail.
                    if (result.code != 0) {
                        code[0] = result.code;
                        msg[0] = result.message;
                    } else {
                        JSONObject body = new JSONObject(result.message);
                        BaseResponse response = new BaseResponse(AdConfig2.class);
                        response.parseJson(body);
                        AdConfig2 config = (AdConfig2) response.getData();
                        // A nonzero server result code wins even when data is present.
                        if (response.getResultCode() != 0) {
                            code[0] = response.getResultCode();
                            msg[0] = response.getResultMsg();
                        } else if (config == null || config.getAdList() == null) {
                            code[0] = NO_AD;
                            msg[0] = "no ad";
                        } else {
                            keepServerMarks(spotNumber, body.optJSONObject("data"));
                            serverTime[0] = body.optJSONObject("data").optLong("serverTime", serverTime[0]);
                            for (int i = 0; i < config.getAdList().size(); i++) {
                                // Each entity gets its index within the answer as its position.
                                AdDataEntity entity = ((AdItem) config.getAdList().get(i)).toEntity(spotNumber, i, config);
                                // Ads are stored here even if the answer is dropped later as
                                // stale.
                                DataManager.getInstance().insert(entity);
                                ads.add(entity);
                            }
                        }
                    }
                } catch (Throwable t) {
                    // Any exception, including JSON parse errors, becomes code -1. A Throwable
                    // without a message gives the text "null".
                    code[0] = -1;
                    msg[0] = String.valueOf(t.getMessage());
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Stale answer: a newer load or a cancel happened after this one started.
                        if (myGeneration != generation) {
                            return;
                        }
                        if (code[0] == 0) {
                            callback.onSuccess(ads, serverTime[0]);
                        } else {
                            callback.onFail(code[0], msg[0]);
                        }
                    }
                });
            }
        }.start();
    }

    /** The host's extras: where the user is and who they are. */
    private static void applyExtras(DeviceInfo2 info, ContentValues extras) {
        if (extras == null) {
            return;
        }
        // deviceCode, imsi and uid go to static setters only when present, so absent keys keep
        // earlier values. The remaining keys are set on this request's info on every call.
        if (extras.containsKey("deviceCode")) {
            DeviceInfo2.setDeviceCode(extras.getAsString("deviceCode"));
        }
        if (extras.containsKey("imsi")) {
            DeviceInfo2.setImsi(extras.getAsString("imsi"));
        }
        if (extras.containsKey("uid")) {
            DeviceInfo2.setUid(extras.getAsString("uid"));
        }
        // getAsString returns null for a missing key, so an absent region, line, site or mobile is
        // sent as null.
        info.setRegionName(extras.getAsString("regionName"));
        info.setLineCode(extras.getAsString("lineCode"));
        info.setSiteCode(extras.getAsString("siteCode"));
        info.setMobile(extras.getAsString("mobile"));
        info.setLatitude(extras.getAsDouble("latitude"));
        info.setLongitude(extras.getAsDouble("longitude"));
    }

    /** What the server asks to have sent back next time: its rate flag, cha code and device id. */
    private static void keepServerMarks(String spotNumber, JSONObject data) {
        // Each mark is saved only when its key is present; chaExpire defaults to 0 if missing.
        if (data.has("rateFlag")) {
            RateDao.setRateFlag(spotNumber, data.optString("rateFlag"));
        }
        if (data.has("chaCode")) {
            EntityMapLoader.save(spotNumber, data.optString("chaCode"), data.optLong("chaExpire"));
            AdRequest.entityCache = null;
        }
        if (data.has("deviceId")) {
            AppConfig.getInstance().setDeviceId(data.optString("deviceId"));
        }
    }
}
