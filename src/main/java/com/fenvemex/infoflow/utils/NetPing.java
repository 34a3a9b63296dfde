/*
 * Background task that reads a ping status string and reports it as a network failure.
 * doInBackground fetches the string off the UI thread. onPostExecute parses it into key/value
 * pairs and builds a record of delay, packet loss, local time, IP and access-point MAC. It sends
 * that to FailureReportManager only while auto reporting is on.
 */
package com.fenvemex.infoflow.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvemex.nfygframework.manager.FailureReportManager;
import com.fenvemex.nfygframework.utils.IntentUtils;
import com.fenvemex.nfygframework.utils.StringUtil;
import com.fenvemex.nfygframework.utils.WifiUtils;
import com.garlera.sdk.metro.util.DeviceNetworkInfo;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class NetPing extends AsyncTask<String, String, String> {

    private Context mContext;
    /**
     * Turning this off suppresses just one report, because onPostExecute switches it back on after
     * skipping.
     */
    private boolean isAutoUpdata = true;

    public NetPing(Context context) {
        this.mContext = context;
    }

    public void setAutoUpdataFailure(boolean isAutoUpdata) {
        this.isAutoUpdata = isAutoUpdata;
    }

    @Override
    protected String doInBackground(String... params) {    // 运行在子线程中
        return IntentUtils.getInstance().getPingStatus();
    }

    @Override
    protected void onPreExecute() {    //执行前
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String result) { //执行完，运行在UI线程中
        super.onPostExecute(result);
        // A null or empty result sends nothing and leaves the auto-report flag as it was.
        if (!StringUtil.isEmpty(result)) {
            Map<String, String> params = getParam(result);
            String extData = creatExtData(params);
            if (isAutoUpdata) {
                FailureReportManager.getInstance(mContext).failureReport(extData);
            } else {
                isAutoUpdata = true;
            }
        }

    }

    /**
     * Example: "delay=12&lost=0" gives {delay=12, lost=0}; each '&' piece must contain '=', and
     * only the text before and after the first '=' is kept.
     */
    private Map<String, String> getParam(String result) {
        Map<String, String> params = new HashMap<>();
        System.out.println(result);
        String[] split = result.split("&");
        for (int i = 0; i < split.length; i++) {
            String[] entry = split[i].split("=");
            params.put(entry[0], entry[1]);
        }
        return params;
    }

    private String creatExtData(Map<String, String> params) {
        // A key absent from the ping result appears as the text null in the record.
        return String.format("delayed:%s|packetloss:%s|Time:%s|ip:%s|ap_mac:%s", params.get("delay"), params.get("lost"), getNetTime(), getIp(mContext), DeviceNetworkInfo.getApMac(mContext));
    }

    private String getIp(Context context) {
        // Uses the WiFi address, lower-cased, when WiFi is connected, otherwise the phone's own
        // address.
        if (WifiUtils.isWifiConnected(context)) {
            return WifiUtils.getIp(context).toLowerCase();
        } else {
            return WifiUtils.getPhoneIp();
        }
    }

    private String getNetTime() {
        long currentTime = System.currentTimeMillis();
        // Formats the device clock in the default time zone and locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentTime);
    }
}
