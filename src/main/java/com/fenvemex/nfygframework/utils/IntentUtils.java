/*
 * Creates one shared instance on first use and reports network state from the system
 * ConnectivityManager: isOpenNetwork maps the active network to a netType value, and
 * isNetworkAvailable says whether that network is available. It also declares a native method that
 * returns a ping status string, and a private helper that parses text into a float.
 */
package com.fenvemex.nfygframework.utils;

import a.does.not.Exists2;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.ali.fixHelper;

/**
 * Description: 主要功能类
 */

public class IntentUtils {

    private static IntentUtils mInstance = null;

    static {
        fixHelper.fixfunc(new int[]{806, 807, 808, 809, 810});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static IntentUtils getInstance() {
        if (mInstance != null) {
            return mInstance;
        } else {
            mInstance = new IntentUtils();
            return mInstance;
        }
    }

    private IntentUtils() {

    }

    public enum netType {
        WIFI, MOBILE, UNKNOW, BAD
    }


    /**
     * 获取网络类型 WIFI,MOBILE, UNKNOW
     */
    public  netType isOpenNetwork(Context ctx) {

        // No active network gives UNKNOW and a mobile type gives MOBILE; every other type falls
        // through to WIFI, so BAD is never returned here.
        NetworkInfo info = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

        if (info == null)
            return netType.UNKNOW;

        if (info.getType() == (ConnectivityManager.TYPE_MOBILE))
            return netType.MOBILE;

        return netType.WIFI;
    }

    public  boolean isNetworkAvailable(Activity context) {
        // Any exception while querying, or no active network at all, leads to the false at the
        // end.
        try {
            ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo info = mgr.getActiveNetworkInfo();

            if (info != null) {
                return info.isAvailable();
            }
        } catch (Exception e) {
        }

        return false;
    }

    String PINGIP;


    /**
     * 获取PingStatus
     */
    public native String getPingStatus();

    private float formatFolat(String text) {
        float ret = 0;
        try {
            // Surrounding whitespace is trimmed and inner spaces removed before parsing, so " 3. 5
            // " parses as 3.5; null or unparsable text leaves 0.
            String l = text.trim();
            ret = Float.parseFloat(l.replace(" ", ""));
        } catch (Exception e) {

        }
        return ret;

    }


}
