/*
 * Banner slot built on AdNVView with spot type 2, adding animation start and stop through
 * AnimController. When the ad data carries "sourceId#accNumber", getGdtAd places a
 * UnifiedBannerView from the com.qq.e SDK in this view. GdtListener maps that SDK's callbacks onto
 * loadStatus, the ADListener and an AdStatusReporter, which close() uploads.
 */
package com.fenvemex.hsad.impl;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.fenvemex.hsad.BannerADListener;
import com.fenvemex.hsad.HSBannerView;
import com.fenvemex.hsad.core.anim.AnimController;
import com.fenvemex.hsad.core.databases.dao.AdStatusReporter;
import com.fenvemex.hsad.core.interfaces.SplashAdCallback;
import com.fenvemex.hsad.core.manager.CoreManager;
import com.fenvemex.hsad.core.net.AdTracker;
import com.fenvemex.hsad.core.request.DeviceInfo2;
import com.fenvemex.hsad.core.util.LogUtils2;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class HSBannerViewImpl extends AdNVView implements HSBannerView, SplashAdCallback {
    /**
     * Created in getGdtAd before the listener, so GdtListener can use it; it stays null for ads
     * that never take that path.
     */
    AdStatusReporter statsReporter;
    private UnifiedBannerView gdtBannerView;
    /**
     * Key "gdt-log|appId|accNumber|deviceCode", recorded with 0 on request, 1 on receive, 5 on
     * exposure and 6 on click.
     */
    String gdtLogTag;

    public HSBannerViewImpl(Context context, String spotNumber) {
        super(context, spotNumber, 2);
    }

    @Override
    public void setADListener(BannerADListener adListener) {
        super.setADListener(adListener);
    }

    @Override
    public void startAnim(ViewGroup targetView) {
        AnimController.start(targetView, this, getHSDataADImpl().getAdData());
    }

    @Override
    public void stopAnim() {
        AnimController.stop();
    }

    @Override
    public void close() {
        // The banner is destroyed and the records uploaded after the shared close steps.
        super.close();
        if (gdtBannerView != null) {
            gdtBannerView.destroy();
        }
        if (statsReporter != null) {
            AdTracker.upload(statsReporter);
        }
    }

    @Override
    public void getGdtAd(String sourceId, String accNumber) {
        // Runs only while a load is in progress (status 1). Moving to 2 and cancelling the timer
        // makes a second call, or a queued timeout, do nothing.
        if (loadStatus != 1) {
            return;
        }
        loadStatus = 2;
        cancelLoadingTimeout();
        removeAllViews();
        LogUtils2.log("loadGDT Banner");
        setVisibility(View.VISIBLE);
        statsReporter = new AdStatusReporter();
        // For source "2" it stops here: status 2, a visible empty view, and no onLoad.
        if ("2".equals(sourceId)) {
            return;
        } else {
            if (adListener != null) {
                adListener.onLoad();
            }
            String appId = CoreManager.getGDTAppId(sourceId);
            logGdtEvent(appId, accNumber);
            // The context is cast to Activity, so a view built with any other Context throws
            // ClassCastException here.
            gdtBannerView = new UnifiedBannerView((Activity) getContext(), accNumber, new GdtListener(this, appId, accNumber));
            LayoutParams itemLp = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            itemLp.gravity = Gravity.CENTER_HORIZONTAL;
            addView(gdtBannerView, itemLp);
            // The result arrives asynchronously through GdtListener.
            gdtBannerView.loadAD();
        }
    }

    private void logGdtEvent(String appId, String accNumber) {
        gdtLogTag = "gdt-log|" + appId + "|" + accNumber + "|" + DeviceInfo2.getDeviceCode();
        statsReporter.record(gdtLogTag, 0);
    }

    static class GdtListener implements UnifiedBannerADListener {
        final HSBannerViewImpl owner;
        private String appId;
        private String posId;

        public GdtListener(HSBannerViewImpl owner, String appId, String posId) {
            this.owner = owner;
            this.appId = appId;
            this.posId = posId;
        }

        @Override
        public void onNoAD(AdError adError) {
            // The failure is reported only while still at status 2, i.e. not yet received and not
            // closed; the error record is written in every case.
            if (owner.loadStatus == 2) {
                owner.failLoadOrShowAd(adError.getErrorCode(), "GDT:" + adError.getErrorMsg());
            }
            owner.statsReporter.record("gdt-error|" + appId + "|" + posId + "|" + DeviceInfo2.getDeviceCode() + "|" + adError.getErrorCode() + "|" + adError.getErrorMsg(), 0);
        }

        @Override
        public void onADReceive() {
            // Status 5 is set and onShow reported here, in place of showAdView, for this banner.
            owner.loadStatus = 5;
            if (owner.adListener != null) {
                owner.adListener.onShow();
            }
            owner.statsReporter.record(owner.gdtLogTag, 1);
        }

        @Override
        public void onADExposure() {
            owner.statsReporter.record(owner.gdtLogTag, 5);
        }

        @Override
        public void onADClosed() {
            // Routing through close() also destroys the banner and uploads the records.
            owner.close();
        }

        @Override
        public void onADClicked() {
            owner.statsReporter.record(owner.gdtLogTag, 6);
        }

        @Override
        public void onADLeftApplication() {

        }
    }
}
