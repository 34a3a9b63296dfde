package com.fenvemex.videoplayer.controller;

import android.view.View;

/**
 * Both ad controllers skip every callback while no listener is set.
 */
public interface ADControllerListener {
    void onSkipAd();

    /**
     * 展示视频播放结束后自定义布局（{@link AdController2}）
     */
    void onShowDetail();

    /**
     * 点击视频详情 （{@link AdController},{@link AdController2}）
     */
    void onAdClick(View view);
}
