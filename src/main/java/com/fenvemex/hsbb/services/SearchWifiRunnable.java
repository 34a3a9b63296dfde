/*
 * Holds what a Wi-Fi search task works on: a context, the JSON data to search with, and a listener
 * that takes a WifiModel list. The work itself is done by the native run method. The class's
 * static initializer calls fixHelper.fixfunc once, before the class is first used.
 */
package com.fenvemex.hsbb.services;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.fenvemex.hsbb.models.events.WifiModel;

import java.util.List;

import org.json.JSONObject;

public class SearchWifiRunnable implements Runnable {

    private Context mContext;

    private JSONObject jsonObject;

    private List<WifiModel> searchWifiList;

    private OnSearchWifiListener searchWifiListener;

    static {
        fixHelper.fixfunc(new int[]{3374, 3375, 3376, 3377});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public SearchWifiRunnable(Context context) {
        mContext = context;
    }

    /**
     * A null argument is ignored, so data set earlier is kept rather than cleared.
     */
    public void setSearchWifiData(JSONObject data) {
        if (data == null) {
            return;
        }
        jsonObject = data;
    }

    @Override
    public native void run();

    public void setSearchWifiListener(OnSearchWifiListener onSearchWifiListener) {
        this.searchWifiListener = onSearchWifiListener;
    }

    public interface OnSearchWifiListener {
        void onSearchWifi(List<WifiModel> wifiList);
    }
}
