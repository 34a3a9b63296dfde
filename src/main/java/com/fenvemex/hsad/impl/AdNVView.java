/*
 * Drives one ad slot as a view. load() asks the HSDataADImpl for ad data, and its onLoad callback
 * collects the resource URLs and either finds them all in AdCache or registers notifyListener for
 * EventCenter event 1 and downloads the missing ones. Showing, closing and the load timeout each
 * go through a handler message (1, 2 and 3), so view changes run on the thread that built the
 * view, while the Timer thread only posts message 3. When the ad data carries extra info instead
 * of resources, handleAdData hands it to a SplashAdCallback subclass or closes the ad.
 */
package com.fenvemex.hsad.impl;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenvemex.hsad.ADListener;
import com.fenvemex.hsad.DataADListener;
import com.fenvemex.hsad.IAdView;
import com.fenvemex.hsad.core.storage.StoragePaths;
import com.fenvemex.hsad.core.databases.entity.AdDataEntity;
import com.fenvemex.hsad.core.device.DeviceInfo2;
import com.fenvemex.hsad.core.download.resource.AdCache;
import com.fenvemex.hsad.core.download.resource.DownloadUtils;
import com.fenvemex.hsad.core.interfaces.SplashAdCallback;
import com.fenvemex.hsad.core.manager.CoreManager;
import com.fenvemex.hsad.core.manager.DataManager;
import com.fenvemex.hsad.core.notify.EventCenter;
import com.fenvemex.hsad.core.notify.EventListener;
import com.fenvemex.hsad.core.util.FileUtils2;
import com.fenvemex.hsad.core.util.LogUtils2;
import com.fenvemex.hsad.core.util.ZipExtractor;
import com.fenvemex.hsad.core.view.AdContainer;
import com.fenvemex.hsad.core.view.Banner40View;
import com.fenvemex.hsad.core.view.BannerSTXWView;
import com.fenvemex.hsad.core.view.FloatingBannerView;
import com.fenvemex.hsad.core.view.SplashAdView;
import com.fenvemex.hsad.core.view.SplashAdViewImpl;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AdNVView extends FrameLayout implements IAdView, AdContainer {
    /**
     * Data side of the slot: it loads ad data, stores the spot type and template type, and reports
     * show, expose and click events.
     */
    HSDataADImpl adDataImpl;
    /**
     * Status as used here: 1 is set when a load starts, 2 when every resource is ready, 5 once
     * shown, 3 after the data load fails, 6 after any other failure, and 7 after close. load()
     * restarts only from 0, 3, 6 or 7.
     */
    protected int loadStatus;
    /**
     * Set by show() and cleared by close(); it tells the resource-ready paths to post the show
     * message instead of only reporting onLoad.
     */
    protected boolean showPending;
    protected ADListener adListener;
    private View.OnTouchListener touchListener;
    private SplashAdView splashView;
    /**
     * Built without a Looper argument, so it runs on the looper of the thread that constructed the
     * view.
     */
    Handler handler;
    /**
     * handleMessage switches on the literals 1, 2 and 3, so these fields must keep those values.
     */
    private final int constantOne;//消息：展示广告
    private final int constantTwo;//消息：关闭广告
    private final int constantThree;//消息：加载超时
    /**
     * True when onShow was already reported during onLoad; showAdView then skips its own onShow
     * call so the show is not reported twice.
     */
    boolean showReported;
    /**
     * Stays null until the first onLoad sets it, and notifyListener ignores every event while it
     * is null.
     */
    List adUrls;
    private long timeoutDelay;//加载超时时间
    /**
     * Non-null only while a timeout is armed. A message 3 that was queued before
     * cancelLoadingTimeout finds it null and is dropped.
     */
    Timer loadingTimer;
    /**
     * Receives download results from EventCenter event 1. Only a HashMap with code "0" whose url
     * matches one of adUrls makes it re-check the cache.
     */
    final EventListener notifyListener = new EventListener() {
        @Override
        public void notify(int eventType, Object data) {
            if (adUrls == null) {
                return;
            }
            if (!(data instanceof HashMap)) {
                return;
            }
            HashMap<String, Object> map = (HashMap<String, Object>) data;
            // Any other code is ignored, so a failed download leaves the load to end through the
            // timeout.
            if (!"0".equals(map.get("code"))) {
                return;
            }
            String url = (String) map.get("url");

            boolean atMe = false;
            // One match is enough to retry, because tryLoadCachedAd re-checks every URL, not only
            // the one just downloaded.
            for (Object u : adUrls) {
                if (url.equals((String) u)) {
                    atMe = true;
                    break;
                }
            }

            if (atMe) {
                tryLoadCachedAd();
            }
        }
    };

    public AdNVView(Context context, String spotNumber, int spotType) {
        super(context);
        constantOne = 1;
        constantTwo = 2;
        constantThree = 3;
        // Default of 10000 ms; setTimeoutDelay changes it for the next loadingTimeout call.
        timeoutDelay = 10 * 1000;//设置超时时间10秒
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        showAdView();
                        break;
                    case 2:
                        close();
                        break;
                    case 3:
                        // Acts only while a timer is still set and the status is below 5. It sets
                        // 6 before failing so that a later load() is allowed to start over.
                        if (loadingTimer != null) {
                            if (loadStatus < 5) {
                                loadStatus = 6;
                                failLoadOrShowAd(13001, "load ad timeout");
                            }
                        }
                        break;
                }
                return true;
            }
        });
        adDataImpl = new HSDataADImpl(context, spotNumber);
        adDataImpl.setSpotType(spotType);
        adDataImpl.setADListener(new DataADListener() {
            @Override
            public void onLoad() {
                log("AdNVView onLoad................");
                AdDataEntity adData = adDataImpl.getAdData();
                String errorInfo = adData.getExtraInfo();

                // Non-empty extra info skips the resource path: handleAdData parses it, and the
                // show is recorded once through DataManager if the entity does not say it is
                // already updated.
                if (!TextUtils.isEmpty(errorInfo)) {
                    handleAdData(errorInfo);
                    if (!adData.isShowUpdated()) {
                        DataManager.getInstance().updateAdShow(adData);
                    }
                    return;
                }

                // On a flagged device, spot type 1 always reports the show early; other types do
                // so only for a 12-character ad number, e.g. "123456789012" gives true and "12345"
                // gives false. Unflagged devices never report early.
                if (DeviceInfo2.isAnyFlagged()) {
                    if (adDataImpl.getSpotType() == 1) {
                        showReported = true;
                    } else {
                        String accNumber = adDataImpl.getAdNumber();
                        showReported = (accNumber != null && accNumber.length() == 12);
                    }
                } else {
                    showReported = false;
                }
                adUrls = AdDataEntity.getResourceUrls(adData);

                // An empty or missing URL list fails at once with 14003.
                if (adUrls == null || adUrls.size() <= 0) {
                    loadStatus = 6;
                    failLoadOrShowAd(14003, "");
                } else if (!tryLoadCachedAd()) {
                    // 缓存没有准备好，监听下载结果并下载素材
                    EventCenter.getInstance().register(1, notifyListener);
                    downloadResources(adUrls);
                }
                // The early onShow is skipped when one of the branches above already failed and
                // set status 6.
                if (showReported && loadStatus != 6) {
                    adDataImpl.onShow(AdNVView.this);
                }
            }

            @Override
            public void onFail(int clear, String errInfo) {
                // Status 3 lets the next load() retry from the start.
                loadStatus = 3;
                failLoadOrShowAd(clear, errInfo);
            }

            @Override
            public boolean onClick(ContentValues extraInfo) {
                if (adListener != null) {
                    return adListener.onClick(extraInfo);
                }
                return false;
            }

        });
        // The view starts hidden, full width and wrap height; showAdView may change both sizes to
        // MATCH_PARENT for full-screen form codes.
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    /**
     * Expects exactly two parts split on '#': "a#b" calls getGdtAd("a", "b") through the handler
     * once the current callback returns. "a#" splits into one part, since trailing empty strings
     * are dropped, and so it closes, as does any instance that is not a SplashAdCallback.
     */
    private void handleAdData(String errorInfo) {
        String[] resultArray = errorInfo.split("#");
        if (resultArray.length == 2 && this instanceof SplashAdCallback) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ((SplashAdCallback) AdNVView.this).getGdtAd(resultArray[0], resultArray[1]);
                }
            });
        } else {
            close();
        }
    }

    @Override
    public void addExpectTemplateSize(int width, int height, int scaleType) {
        adDataImpl.addExpectTemplateSize(width, height, scaleType);
    }

    @Override
    public void load() {
        load(null);
    }

    @Override
    public void load(ContentValues extraInfo) {
        // Every Throwable is caught and only logged, so load() never throws to the caller.
        try {
            log("load mLoadStatus = " + loadStatus);
            AdDataEntity adData = adDataImpl.getAdData();
            String errorInfo = adData.getExtraInfo();
            // The extra-info check comes before the status check, so it wins whatever the current
            // status.
            if (!TextUtils.isEmpty(errorInfo)) {
                handleAdData(errorInfo);
                return;
            }
            // These four statuses restart: status 1, arm the timeout, request data. Status 1 and
            // 5, or status 2 without a pending show, fall through with no effect.
            if (loadStatus == 0
                    || loadStatus == 3
                    || loadStatus == 6
                    || loadStatus == 7) {
                loadStatus = 1;
                loadingTimeout();
                adDataImpl.load(extraInfo);
            } else if (loadStatus == 2
                    && showPending) {
                // At status 2 the cache is checked again; if a file is gone, the whole load is
                // restarted instead of showing a partial ad.
                if (!areResourcesReady()) {
                    loadStatus = 1;
                    loadingTimeout();
                    adDataImpl.load(extraInfo);
                } else {
                    // 广告素材已准备好
                    if (adDataImpl.getTemplateType() == 6) {
                        // Template type 6 waits 200 ms on a new thread before posting the show
                        // message; the other types post it at once.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    Thread.sleep(200);
                                } catch (InterruptedException e) {
                                }
                                handler.sendEmptyMessage(constantOne);
                            }
                        }.start();
                    } else {
                        handler.sendEmptyMessage(constantOne);
                    }
                }
            }
        }catch (Throwable ignored){
            LogUtils2.logError(ignored);
        }
    }

    @Override
    public void show() {
        show(null);
    }

    @Override
    public void show(ContentValues extraInfo) {
        // An ad that is already shown ignores further show requests.
        if (loadStatus == 5) {
            return;
        }
        log("show");
        // Set before load() so that the ready branches post the show message instead of only
        // reporting onLoad.
        showPending = true;
        load(extraInfo);
    }

    @Override
    public void close() {
        // A second close returns early, so onClosed fires only once until a new load() leaves
        // status 7.
        if (loadStatus == 7) {
            return;
        }
        log("close");
        loadStatus = 7;
        showPending = false;
        cancelLoadingTimeout();
        adDataImpl.close();
        if (splashView != null) {
            splashView.destroy();
        }
        EventCenter.getInstance().unregister(1, notifyListener);
        // Spot type 1 keeps its visibility after close; all other types are hidden.
        if (adDataImpl.getSpotType() != 1) {
            setVisibility(GONE);
        }
        if (adListener != null) {
            adListener.onClosed();
        }
    }

    /**
     * Hook for subclasses, called after the ad view initialised and before the show is reported;
     * it does nothing here.
     */
    protected void onViewReady() {
    }

    @Override
    public int getSpotType() {
        return adDataImpl.getSpotType();
    }

    @Override
    public HSDataADImpl getHSDataADImpl() {
        return adDataImpl;
    }

    @Override
    public ADListener getADListener() {
        return adListener;
    }

    public void setADListener(ADListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void onClick() {
        adDataImpl.onClick(this);
    }

    /**
     * Runs only from status 2 and sets 5 at once, so a second queued show message, e.g. from both
     * load() and tryLoadCachedAd, does nothing.
     */
    final void showAdView() {
        if (loadStatus != 2) {
            return;
        }
        log("loadADToShow");
        loadStatus = 5;
        cancelLoadingTimeout();
        removeAllViews();
        final AdDataEntity adData = adDataImpl.getAdData();
        final String accFormCode = adData.getFormCode();

        // Only spot type 2 chooses the view class by form code; every other spot type uses
        // SplashAdViewImpl.
        if (adDataImpl.getSpotType() == 2) {
            if ("131".equals(accFormCode) || "142".equals(accFormCode)) {
                splashView = new FloatingBannerView(getContext(), this);
            } else if ("151".equals(accFormCode)) {
                splashView = new Banner40View(getContext(), this);
            } else if ("119".equals(accFormCode)) {
                splashView = new BannerSTXWView(getContext(), this);
            } else {
                splashView = new SplashAdViewImpl(getContext(), this);
            }
        } else {
            splashView = new SplashAdViewImpl(getContext(), this);
        }
        // These form codes fill the parent in both directions by changing the view's own layout
        // params. The background is white for 162, black at alpha 0x4D (about 30%) for 113, and
        // opaque black for the rest.
        if ("162".equals(accFormCode) || "163".equals(accFormCode) || StoragePaths.isFullScreen(accFormCode) || "113".equals(accFormCode)) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            if ("162".equals(accFormCode)) {
                setBackgroundColor(Color.WHITE);
            } else if ("113".equals(accFormCode)) {
                setBackgroundColor(0x4D000000);
            } else {
                setBackgroundColor(Color.BLACK);
            }
            addView((View) splashView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // Other forms drop any earlier background and let the ad take its own height.
            setBackground(null);
            addView((View) splashView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // If init fails, status 6 and code 14005 end the attempt; onShow and onExpose are reported
        // only after a successful init.
        if (splashView.init(adData)) {
            onViewReady();
            if (!showReported) {
                adDataImpl.onShow(this);
            }
            adDataImpl.onExpose(AdNVView.this);
            if (adListener != null) {
                adListener.onShow();
            }
        } else {
            loadStatus = 6;
            failLoadOrShowAd(14005, "adView init resource exception");
        }
    }

    /**
     * Every URL must have a cached path unless the template type is 9, which skips the cache
     * lookup. At the last index it moves status 1 to 2, stops listening, stops the timer unless a
     * show is pending, unzips the last path for template type 6 and reports onLoad. An empty list
     * skips the loop and returns false.
     */
    private boolean areResourcesReady() {
        String url;
        String path;
        int size = adUrls.size();
        for (int i = 0; i < size; i++) {
            int templateType = adDataImpl.getTemplateType();
            if (9 != templateType) {
                url = (String) adUrls.get(i);
                path = AdCache.getInstance().getCachedPath(url);
                if (path == null) {
                    return false;
                }
            } else {
                path = null;
            }
            if (i == size - 1) {
                if (loadStatus == 1) {
                    loadStatus = 2;
                    EventCenter.getInstance().unregister(1, notifyListener);
                    if (!showPending) {
                        // With a pending show the timer keeps running until showAdView cancels it.
                        cancelLoadingTimeout();
                    }
                    if (templateType == 6) {
                        // A failed unzip has already reported 14004 and queued a close, so this
                        // returns false even though the status is already 2.
                        if (!unzipH5Resource(path)) {
                            return false;
                        }
                    }
                    if (adListener != null) {
                        adListener.onLoad();
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A directory that already exists and is not empty counts as extracted. On failure the partial
     * directory is deleted, so the next attempt extracts it again. It holds the same monitor as
     * cancelLoadingTimeout.
     */
    synchronized final boolean unzipH5Resource(String url) {
        String dirName = DownloadUtils.getUnzipDir(url);
        File dir = new File(dirName);
        if (dir.exists()) {
            String[] files = dir.list();
            if (files != null && files.length > 0)
                return true;
        }
        try {
            ZipExtractor.unzip(url, dirName);
            log("BDH5 unzip ok");
            return true;
        } catch (Throwable e) {
            log("BDH5 unzip fail");
            FileUtils2.deleteDir(dirName);
            failLoadOrShowAd(14004, "");
            return false;
        }
    }

    /**
     * Called from onLoad and from notifyListener. It posts the show message only when resources
     * are ready and a show is pending. When resources are missing and the material type is 2, it
     * fails with 14001 at once instead of waiting for downloads.
     */
    final boolean tryLoadCachedAd() {
        if (areResourcesReady()) {
            if (loadStatus == 2 && showPending) {
                handler.sendEmptyMessage(constantOne);
            }
            return true;
        } else {
            if (adDataImpl.getAdData().getMaterialType() == 2) {
                loadStatus = 6;
                failLoadOrShowAd(14001, "video ad no cache");
            }
            return false;
        }
    }

    /**
     * Only URLs without a cached path are downloaded; completion comes back as EventCenter event 1
     * to notifyListener.
     */
    private void downloadResources(List<String> adUrls2) {
        AdCache ac = AdCache.getInstance();
        for (String url : adUrls2) {
            String pathCached = ac.getCachedPath(url);
            if (pathCached == null) {
                log("resDown url=" + url);
                ac.download(url, 1, null, null, false, false);
            }
        }
    }

    /**
     * Logs nothing unless CoreManager.sLog is set; each line is tagged with the spot number.
     */
    final void log(String desc) {
        if (CoreManager.sLog != null) {
            CoreManager.sLog.d(adDataImpl.getSpotNumber(), desc);
        }
    }

    /**
     * Clears the ad data and the timer, reports onFail, then queues message 2 so that close() runs
     * later on the handler thread; onClosed therefore always follows onFail. Callers set the
     * failure status before calling.
     */
    public void failLoadOrShowAd(int code, String desc) {
        adDataImpl.resetAdData();
        cancelLoadingTimeout();
        if (adListener != null) {
            adListener.onFail(code, desc);
        }
        handler.sendEmptyMessage(constantTwo);
        log("failLoadOrShowAd:code" + code + ",desc" + desc);
    }

    /**
     * 设置超时时间 单位毫秒
     *
     * @param timeoutDelay 单位：毫秒
     */
    public void setTimeoutDelay(long timeoutDelay) {
        // A timer that is already running keeps its old delay; the new value applies from the next
        // loadingTimeout call.
        this.timeoutDelay = timeoutDelay;
    }

    /**
     * 取消加载广告的计时
     */
    public synchronized void cancelLoadingTimeout() {
        // Setting the field to null is what makes an already queued message 3 a no-op.
        if (loadingTimer != null) {
            loadingTimer.cancel();
            loadingTimer.purge();
            loadingTimer = null;
        }
    }

    /**
     * 加载广告的计时开始
     */
    public void loadingTimeout() {
        // Every call replaces the previous timer, so there is only one pending timeout per view;
        // each Timer has its own thread, which only posts message 3 after timeoutDelay ms.
        cancelLoadingTimeout();

        loadingTimer = new Timer();
        loadingTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 主线程中执行task
                handler.sendEmptyMessage(constantThree);
            }
        }, timeoutDelay);
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener touchListener) {
        // The reference is kept so that dispatchTouchEvent can pass it every event.
        this.touchListener = touchListener;
        super.setOnTouchListener(touchListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The listener sees each event sent to this view or its children before normal dispatch,
        // and its return value is ignored. Because it is also registered with super, it can be
        // called a second time when the event reaches this view's own touch handling.
        if (touchListener != null) {
            touchListener.onTouch(this, event);
        }
        return super.dispatchTouchEvent(event);
    }

    public void onPause() {
        // Pause and resume are passed on only to SplashAdViewImpl; the other view classes get
        // neither call.
        if (splashView instanceof SplashAdViewImpl) {
            ((SplashAdViewImpl) splashView).pause();
        }
    }

    public void onResume() {
        if (splashView instanceof SplashAdViewImpl) {
            ((SplashAdViewImpl) splashView).resume();
        }
    }

    /**
     * 获取开屏载体View
     */
    public SplashAdView getSplashView() {
        // Null until the first showAdView; after close it still returns the destroyed view.
        return splashView;
    }
}
