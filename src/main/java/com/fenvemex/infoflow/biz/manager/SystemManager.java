/*
 * Reads screen size and density from Engine.application's resources on every call and checks
 * connectivity through ConnectivityManager, so Engine.application must be set before any method
 * here is used.
 */
package com.fenvemex.infoflow.biz.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import com.fenvemex.infoflow.Engine;

import java.util.Map;

/**
 * 屏幕尺寸、dp 换算与网络状态
 */
public class SystemManager extends BaseManager {

    private static DisplayMetrics metrics() {
        return Engine.application.getResources().getDisplayMetrics();
    }

    public static int getWindowWidthOfPix() {
        return metrics().widthPixels;
    }

    public static int getWindowHeightOfPix() {
        return metrics().heightPixels;
    }

    public int dip2px(float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 7 dp at density
        // 1.5 is 10.5, plus 0.5 gives 11.0, so 11.
        return (int) (dp * metrics().density + 0.5f);
    }

    /**
     * 有可用的已连接网络时为 true，同时记入 Engine.config.hasNet
     */
    public boolean chkNetConnectedStatus() {
        ConnectivityManager cm = (ConnectivityManager) Engine.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as disconnected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        Engine.config.hasNet = connected;
        return connected;
    }

    @Override
    public void preInit(Map<String, Object> data) {
    }

    @Override
    public void start(Map<String, Object> data) {
    }

    @Override
    public void reset(Map<String, Object> data) {
    }

    @Override
    public void pause(Map<String, Object> data) {
    }

    @Override
    public void dispose(Map<String, Object> data) {
    }
}
