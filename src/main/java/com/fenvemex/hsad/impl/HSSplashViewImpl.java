/*
 * Shows a splash ad through the SplashAD SDK once the base class calls getGdtAd while loadStatus
 * is 1. getGdtAd moves the status to 2, sizes this view and fetches the ad; the SDK's callbacks
 * then add the hint, set status 5 and notify the listener, or route to failLoadOrShowAd and close.
 * One AdStatusReporter records events under logKey (0 requested, 1 presented, 2 failed, 5 exposed,
 * 6 clicked) and is uploaded on close. Touch handling drops any press that does not land on a
 * small clickable view or the hint.
 */
package com.fenvemex.hsad.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.InputStream;

import com.fenvemex.hsad.HSSplashView;
import com.fenvemex.hsad.SplashADListener;
import com.fenvemex.hsad.core.databases.dao.AdStatusReporter;
import com.fenvemex.hsad.core.interfaces.SplashAdCallback;
import com.fenvemex.hsad.core.manager.CoreManager;
import com.fenvemex.hsad.core.net.AdTracker;
import com.fenvemex.hsad.core.request.DeviceInfo2;
import com.fenvemex.hsad.core.util.CommonUtils;
import com.fenvemex.hsad.core.util.LogUtils2;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.util.AdError;

/**
 * 开屏广告实现类
 */
public class HSSplashViewImpl extends AdNVView implements HSSplashView, SplashAdCallback {

    /**
     * 默认拉取开屏广告时间，默认为5秒
     */
    public static final int SPLASH_TIMEOUT_DELAY = 5000;
    /**
     * Created in onViewReady. isTouchOnAdView accepts it as a tap target even though it is not
     * clickable.
     */
    private TextView hintView;
    public int closeType;

    public HSSplashViewImpl(Activity activity, String adSpaceId) {
        super(activity, adSpaceId, 1);
        // Replaces the base class's loading timeout with the same 5000 ms that is given to
        // SplashAD.
        setTimeoutDelay(SPLASH_TIMEOUT_DELAY);
    }
    @Override
    public void setADListener(SplashADListener listener) {
        super.setADListener(listener);
    }

    @Override
    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    @Override
    public void failLoadOrShowAd(int errorCode, String errorMsg) {
        super.failLoadOrShowAd(errorCode, errorMsg);
        // reporter exists only after getGdtAd, so failures before it record nothing.
        if (reporter != null){
            reporter.record(logKey, 2);
        }
    }

    @Override
    public void close() {
        super.close();
        if (reporter != null) {
            // Sends everything recorded since getGdtAd created this reporter.
            AdTracker.upload(reporter);
        }
    }

    AdStatusReporter reporter;
    String logKey;
    @Override
    public void getGdtAd(String type, final String posId) {
        // Acts only from status 1, so a second call for the same load is ignored.
        if (loadStatus != 1) {//防重
            return;
        }
        loadStatus = 2;
        cancelLoadingTimeout();
        removeAllViews();
        LogUtils2.info("loadGDT Splash");
        if (this.adListener != null) {
            this.adListener.onLoad();
        }
        reporter = new AdStatusReporter();
        setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (!DeviceInfo2.sEnabled) {
            // Without sEnabled, 5.6 × 20 = 112 dp is left below the ad. With it, the ad is fetched
            // full screen.
            params.bottomMargin = CommonUtils.dpToPx(5.6f * 20);
        }
        setLayoutParams(params);
        // For type "2" the view is shown and onLoad has been sent, but no SplashAD request is
        // made.
        if ("2".equals(type)) {
            return;
        }
        final String gdtAppId = CoreManager.getGDTAppId(type);
        // Must run before the SDK callbacks, because it sets the logKey they all record under.
        reportGdtLog(gdtAppId, posId);
        SplashAD splashAD = new SplashAD(getContext(), posId, new com.qq.e.ads.splash.SplashADListener() {
            @Override
            public void onADDismissed() {
                HSSplashViewImpl.this.close();
            }

            @Override
            public void onNoAD(AdError adError) {
                // Only a no-ad result that arrives while the status is still 2 fails the load. The
                // error detail is always recorded with code 0.
                if (loadStatus == 2) {
                    failLoadOrShowAd(adError.getErrorCode(),"GDT:"+adError.getErrorMsg());
                }
                reporter.record("gdt-error|" + gdtAppId + "|" + posId + "|" + DeviceInfo2.getDeviceCode() + "|" + adError.getErrorCode() + "|" + adError.getErrorMsg(), 0);
            }

            @Override
            public void onADPresent() {
                HSSplashViewImpl view = HSSplashViewImpl.this;
                // Status 5 is set before onViewReady and onShow, so those see the ad as presented.
                view.loadStatus = 5;
                view.onViewReady();
                if (view.adListener != null) {
                    view.adListener.onShow();
                }
                view.reporter.record(logKey, 1);
            }

            @Override
            public void onADLoaded(long l) {

            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADClicked() {
                reporter.record(logKey, 6);
            }

            @Override
            public void onADExposure() {
                reporter.record(logKey, 5);
            }
        }, SPLASH_TIMEOUT_DELAY);
        if (DeviceInfo2.sEnabled) {
            // The chosen fetch call matches the margin set above: full screen with sEnabled, inset
            // by 112 dp without it.
            splashAD.fetchFullScreenAndShowIn(this);
        } else {
            splashAD.fetchAndShowIn(this);
        }
    }

    private void reportGdtLog(String appKey, String posId) {
        logKey = "gdt-log|" + appKey + "|" + posId + "|" + DeviceInfo2.getDeviceCode();
        reporter.record(logKey, 0);
    }

    @Override
    protected void onViewReady() {
        // Hint type 1 shows no hint. Any other type builds the bottom pill.
        if (getHSDataADImpl().getAdData().getHintType() == 1) {
            return;
        }
        Context context = getContext();
        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        hintView.setSingleLine();
        hintView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        hintView.setTextSize(16);
        hintView.setTextColor(0xffffffff);
        InputStream arrowStream = null;
        try {
            arrowStream = context.getAssets().open("hsad_arrow.png");
            // If the arrow asset cannot be loaded, a ">" typed at the end of the text stands in
            // for the icon.
            Drawable drawable = Drawable.createFromStream(arrowStream, null);
            drawable.setBounds(0, 0, CommonUtils.dpToPx(11), CommonUtils.dpToPx(18));
            hintView.setCompoundDrawables(null, null, drawable, null);
            hintView.setText("点击跳转详情页面或第三方应用 ");
        } catch (Throwable t) {
            hintView.setText("点击跳转详情页面或第三方应用 >");
        } finally {
            if (arrowStream != null) {
                try {
                    arrowStream.close();
                } catch (Throwable ignored) {
                }
            }
        }
        int hp = CommonUtils.dpToPx(22);
        hintView.setPadding(hp, 0, hp, 0);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0x66000000);
        // A 19 dp radius on a 39 dp tall view rounds the ends almost fully.
        drawable.setCornerRadius(CommonUtils.dpToPx(19));
        hintView.setBackground(drawable);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, CommonUtils.dpToPx(39));
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.bottomMargin = CommonUtils.dpToPx(95);
        hintView.setMaxWidth(CommonUtils.dpToPx(350));
        addView(hintView, params);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 接收启动界面触屏事件
     * 这里会包含SplashAD的所有子view
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            // Consuming an ACTION_DOWN that misses every allowed view keeps it from the children,
            // so the rest of that gesture never reaches them. Errors in the check are logged and
            // the event is dispatched normally.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {//拦截广点通开屏
                if (!isTouchOnAdView(this, event)) {
                    return true;
                }
            }
        } catch (Throwable e) {
            LogUtils2.error(e);
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isTouchOnAdView(View view, MotionEvent event) {//判定是否有按钮被点击到
        // Children are searched depth-first before the view itself, so a hit on any small
        // clickable descendant accepts the touch.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            View child;
            for (int i = 0; i < count; i++) {
                child = group.getChildAt(i);
                if (isTouchOnAdView(child, event)) {
                    return true;
                }
            }
        }

        // The area is in dp². A 100 × 40 button (4000) passes. A 360 × 640 full-screen view
        // (230400) never passes. When the ad has a size tag, a 30 × 30 view (900) is also rejected
        // for being 1000 or smaller.
        if ((view.isClickable() || view == hintView)) {
            if (isTouchInsideView(view, event)) {
                int width = CommonUtils.pxToDp(view.getWidth());
                int height = CommonUtils.pxToDp(view.getHeight());
                boolean gdiSizeAd = !TextUtils.isEmpty(getHSDataADImpl().getAdData()
                        .getSizeTag());
                // 只允许点击面积(dp)小于15000的可点击view
                if (!gdiSizeAd || width * height > 1000) {
                    if (width * height < 15 * 1000) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Compares raw screen coordinates with the view's on-screen box, edges included.
     */
    private boolean isTouchInsideView(View view, MotionEvent event) {
        int[] l = new int[2];
        view.getLocationOnScreen(l);
        int x = l[0];
        int y = l[1];
        if (event.getRawX() < x || event.getRawX() > (x + view.getWidth())
                || event.getRawY() < y || event.getRawY() > (y + view.getHeight())) {
            return false;
        }
        return true;
    }
}
