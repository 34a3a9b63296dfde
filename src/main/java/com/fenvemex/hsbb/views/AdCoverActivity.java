/*
 * Full-screen cover activity that shows a splash ad and closes itself in three cases: when the ad
 * is closed, when a timeout passes before the ad shows, or at once if a LoginActivity is on top.
 * initSplashAd, called from onCreate, builds the ad view, its listener and the timeout runnable.
 * On first layout, onStart measures the container, registers the template sizes and shows the ad.
 * onResume posts the timeout and onPause withdraws it. The lifecycle listener in this document
 * starts this activity when the app returns after a long stay in the background.
 */
package com.fenvemex.hsbb.views;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.fenvemex.hsad.HSSdk;
import com.fenvemex.hsad.HSSplashView;
import com.fenvemex.hsad.SplashADListener;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.ad.AdManager;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.login.LoginActivity;

/**
 * APP启动广告
 */

public class AdCoverActivity extends HSBaseActivity {

    /**
     * 10000 ms; posted afresh on every onResume, so a pause followed by a resume restarts the
     * countdown.
     */
    private static final int COVER_WAIT_TIME = 10*1000;//广告掉出后关闭遮罩的超时时间

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // Zero marks the container as not yet measured, which is what lets onStart register the
        // layout listener.
        mAdHeight = 0;
        initSplashAd();

        StatisticsManager.infoLog(getClass().getSimpleName(), "onCreate");
    }

    @Override
    public void onStart() {
        super.onStart();

        Activity top = ActivityUtils.getTopActivity();
        if(top != null && top instanceof LoginActivity){
            finish();
            return;
        }

        if(newAdView != null){
            if(mAdHeight == 0){//获取广告容器实际高
                adFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing itself first keeps the ad from being shown again on later
                        // layout passes; once mAdHeight is nonzero, later onStart calls skip this
                        // block.
                        adFrameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int adWidth = adFrameLayout.getMeasuredWidth();
                        mAdHeight = adFrameLayout.getMeasuredHeight();
                        // Templates 101 and 102 get the height minus 112 dp, while 162 and 163 get
                        // the full height; e.g. a 1920 px container at 3x density gives 1920 - 336
                        // = 1584 px.
                        int mAdHeightWithoutAppInfo = mAdHeight - SizeUtils.dp2px(112);
                        newAdView.addExpectTemplateSize(101, adWidth, mAdHeightWithoutAppInfo);
                        newAdView.addExpectTemplateSize(102, adWidth, mAdHeightWithoutAppInfo);
                        newAdView.addExpectTemplateSize(162, adWidth, mAdHeight);
                        newAdView.addExpectTemplateSize(163, adWidth, mAdHeight);
                        newAdView.show(AdManager.Companion.getInstance().getAdParams());//创建广告view添加到容器中
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(activitySwitchRunnable, COVER_WAIT_TIME);
        if(null != newAdView) newAdView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the timeout from finishing the activity while it is paused; onResume posts it
        // again.
        handler.removeCallbacks(activitySwitchRunnable);
        if(null != newAdView) newAdView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        if(null != newAdView) newAdView.onDestroy();
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ad_cover;
    }

    /**
     * Must run before onResume, which posts the activitySwitchRunnable assigned here.
     */
    protected void initSplashAd(){
        adFrameLayout = findViewById(R.id.ad_layout);
        // When this returns null, the listener and the view are left unset; the timeout runnable
        // below still closes the cover.
        newAdView = HSSdk.newSplash(this, "K8EAGE8G6GM0");
        if(newAdView != null){
            newAdView.setADListener(new SplashADListener() {
                @Override
                public void onShow() {
                    // Once the ad shows, only onClosed finishes the activity.
                    handler.removeCallbacks(activitySwitchRunnable);
                }

                @Override
                public void onClosed() {
                    finish();
                }

                @Override
                public boolean onClick(ContentValues params) {
                    return AdManager.Companion.getInstance().onAdClick(AdCoverActivity.this, params, true);
                }
            });
            adFrameLayout.addView((View) newAdView);
        }
        activitySwitchRunnable = () -> {
            finish();
        };
    }

    private HSSplashView newAdView;//开屏广告
    private FrameLayout adFrameLayout;
    private Handler handler = new Handler();
    private Runnable activitySwitchRunnable;
    private int mAdHeight;
}
