/*
 * Turns statistics send calls into StatisticsInfo events handed to HSLog. Each overload that takes
 * strings records the context and passes its strings, in order, to sendSelfNewStaticOperateStep.
 * There the first string becomes the URL-encoded event name and the second, when present, the
 * extra. Phone, city and user id are read from StatisticsManager's static fields, and the SSID
 * comes from SDKTools.
 */
package com.fenvemex.hsbb.statistics;

import android.content.Context;

import com.fenvemex.connectsdk.SDKTools;
import com.fenvemex.hslog.HSLog;
import com.fenvemex.hslog.StatisticsInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class NfygStatModuleImpl implements IStatModule {
    /**
     * Replaced by the context of every send call, so it holds the most recent one.
     */
    private Context mContext;
    private String mac;
    private String ipStr;

    public NfygStatModuleImpl() {

    }

    @Override
    public void send(Context context, String pageName, String mn, Map<String, String> val) {
        this.mContext = context;
        // pageName becomes the event name and mn becomes the extra.
        sendSelfNewStaticOperateStep(context, pageName, mn);
    }

    @Override
    public void send(Context context, String value) {
        this.mContext = context;
        sendSelfNewStaticOperateStep(context, value);
    }

    @Override
    public void send(Context context, String mn, String ext) {
        this.mContext = context;
        sendSelfNewStaticOperateStep(context, mn, ext);
    }

    @Override
    public void send(Context context, String mn, String ext, String page) {
        this.mContext = context;
        // Only mn and ext reach the event; the third string is passed along but
        // sendSelfNewStaticOperateStep reads only the first two.
        sendSelfNewStaticOperateStep(context, mn, ext, page);
    }

    @Override
    public void send(Context context, String pageName, Map<String, String> val) {
    }

    @Override
    public String getName() {
        return NfygStatModuleImpl.class.getName();
    }

    /**
     * val[0] is required: a call with no strings throws, and the outer catch only prints it.
     * Example: ("open page", "x") gives mn "open+page" and ext "x".
     */
    private void sendSelfNewStaticOperateStep(Context mContext, String... val) {
        try {
            String ext = "";
            String mn;
            try {
                // If encoding fails, the exception is thrown before ext is read, so the event goes
                // out with an empty name and an empty extra.
                mn = URLEncoder.encode(val[0], "UTF-8");
                if (val.length >= 2) {
                    ext = val[1];
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                StatisticsManager.errorLog(e);
                mn = "";
            }
            StatisticsInfo statisticsInfo = new StatisticsInfo();
            statisticsInfo.setMac(mac);
            statisticsInfo.setMn(mn);
            statisticsInfo.setPhone(StatisticsManager.phone);
            statisticsInfo.setCity(StatisticsManager.city);
            statisticsInfo.setExt(ext);
            statisticsInfo.setUid(StatisticsManager.userId);
            statisticsInfo.setApn(SDKTools.getInstance().getWiFiSSID());
            // The event is sent to HSLog first, then passed to the static event hook.
            HSLog.onEvent(statisticsInfo);
            event(mn,ext);
            System.out.println("============sendSelfNewStaticOperateStep");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void event(String mn, String ext) {
    }
}
