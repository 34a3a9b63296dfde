/*
 * Wi-Fi screen contract for station-info updates keyed by an untyped SSID object. It also exposes
 * the hosting Activity and raw widgets (a frame, a layout, two image views and two text views) so
 * a caller can drive them directly. It adds animation start and stop, page skipping and state flag
 * queries.
 */
package com.fenvemex.hsbb.interfaces.view.wifi;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvemex.hsbb.common.base.HSViewer;

/**
 * Fragment UI 的操作集合
 */
public interface IWifiFragment extends HSViewer {

    /**
     * 重载更新
     *
     * @param vSSID SSID
     */
    void updateCurrentStaInfo(final Object vSSID);

    /**
     * 获取即时站点信息
     *
     * @param vSSID SSID
     */
    void getStationInfo(Object vSSID);

    Activity getMainActivity();

    LinearLayout getLinWifiTxt();

    ImageView getSdwWifiStatus();

    ImageView getSdwRorate();

    FrameLayout getFrmWifiIcon();

    TextView getTvWifiName();

    TextView getTvConnectStatus();

    void pageSkip(int p);

    void startAnimation(boolean trueOrFalse);

    void stopAnimation(int trycount);

    boolean isInited();

    boolean isHadAD();

    boolean isAnimStart();
}
