/*
 * Counts started activities to tell when the app goes to the background and when it comes back.
 * When the app returns after more than backGroudGap milliseconds and has been used before, it
 * starts AdCoverActivity. Foreground and background statistics events are sent only when
 * isShowProtocol is set. Creating activities may also load a push banner, throttled through a
 * stored timestamp.
 */
package com.fenvemex.hsbb.views.controls;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.SharePreferenceManager;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.utils.StringUtils;
import com.fenvemex.hsbb.views.AdCoverActivity;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.umeng.message.PushAgent;

/**
 * 用于监听App内部Activity 切换
 */

public class HsActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // startPushBanner is never reset, so once it is set every later created activity is
        // checked against the throttle.
        if (activity instanceof HSMainActivity && !AppSettingUtil.getInstant().readBoolean("closeYM")) {
            startPushBanner = true;

        }
        if(startPushBanner){
            Object lastTime = SharePreferenceManager.get(ContextManager.getAppContext(), "pushAgentLoadBannerAdLast", 0l);
            // 300*1000 = 300000 ms; e.g. a last load at 1000000 and a current time of 1250000 give
            // 250000, so no load happens.
            if(lastTime == null || System.currentTimeMillis()-(long)lastTime > 300*1000){//每5分钟最多加载一次
                PushAgent.getInstance(activity.getApplication()).loadBannerAd(activity);
                SharePreferenceManager.put(ContextManager.getAppContext(), "pushAgentLoadBannerAdLast", System.currentTimeMillis());
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            // Reread on each start; "30" gives a 30000 ms gap. A non-numeric value keeps the
            // previous gap, while isShowProtocol, read first, is still updated.
            String sLaunchADSecond = AppSettingUtil.getInstant().readString("launchADSecond", "");
            isShowProtocol = (boolean) SharePreferenceManager.get(ContextManager.getAppContext(), "isShowProtocol", false);
            if (!StringUtils.isEmpty(sLaunchADSecond)) {
                backGroudGap = Integer.valueOf(sLaunchADSecond) * 1000;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Last started activity; never cleared on stop or destroy.
        sActivity = activity;
        refCount++;
        try {
            if (backGroudTime != 0 &&
                    System.currentTimeMillis() - backGroudTime > backGroudGap) {
                // Cleared before startActivity so the cover's own start does not trigger it again.
                backGroudTime = 0;
                boolean notFirstTimeUse = AppSettingUtil.getInstant().readBoolean("not_first_time_use");
                if (notFirstTimeUse) {
                    activity.startActivity(new Intent(ContextManager.getAppContext(), AdCoverActivity.class));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isHome) {
            isHome = false;
            if (isShowProtocol) {
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appstart_06);
            }
        }
        // Also cleared when the gap was not exceeded, so a short stay in the background is not
        // carried over.
        backGroudTime = 0;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        refCount--;
        if (refCount <= 0) {
            // Clamped so unmatched stops cannot push the count below zero.
            refCount = 0;
            //记录进入后台的时间
            backGroudTime = System.currentTimeMillis();
            isHome = true;
            if (isShowProtocol) {
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appstart_05);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public static Activity getTopActivity() {
        return sActivity;
    }

    private boolean startPushBanner;
    private static Activity sActivity;

    private long backGroudTime = 0;
    private int refCount = 0;

    private long backGroudGap = 60 * 1000;
    private boolean isHome = false;
    private boolean isShowProtocol = false;

}
