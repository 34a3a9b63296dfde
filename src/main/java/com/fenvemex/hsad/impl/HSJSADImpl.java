/*
 * Drives a web-based ad inside a host view through the numeric loadStatus: 0 idle, 1 loading, 2
 * data ready, 4 page requested, 5 page shown, 6 timing out, 7 closed. load asks AdLoader for ad
 * data and starts a 10-second timer. The callback stores the list and calls notifyReady, which
 * moves 1 to 2; once show has been requested, it posts a message so showAdData hands the data to
 * the JavaScript bridge and points the page at the first entry's iframe URL. onPageFinished marks
 * the ad shown, while a timeout or a load failure posts a message that runs close.
 */
package com.fenvemex.hsad.impl;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceResponse;

import com.fenvemex.hsad.ADListener;
import com.fenvemex.hsad.HSJSAD;
import com.fenvemex.hsad.JSADListener;
import com.fenvemex.hsad.core.databases.entity.AdDataEntity;
import com.fenvemex.hsad.core.download.resource.AdCache;
import com.fenvemex.hsad.core.interfaces.AdLoadCallback;
import com.fenvemex.hsad.core.interfaces.JsJavaInterface;
import com.fenvemex.hsad.core.interfaces.WebAdView;
import com.fenvemex.hsad.core.manager.DataManager;
import com.fenvemex.hsad.core.net.AdLoader;
import com.fenvemex.hsad.core.notify.EventCenter;
import com.fenvemex.hsad.core.notify.EventListener;
import com.fenvemex.hsad.core.util.LogUtils2;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HSJSADImpl implements HSJSAD, WebAdView {
    /**
     * Measured from load; it is cancelled by data arriving without a pending show, or otherwise by
     * onPageFinished, onFail or close.
     */
    private static final long TIMEOUT_MS = 10 * 1000;
    private static final int STATE_LOADING = 1;

    private final int stepLoading = STATE_LOADING;
    private final int stepLoaded = 2;
    private final int stepShown = 3;
    /**
     * Read and written from the Handler's thread and whichever threads call the public methods and
     * callbacks, without locking.
     */
    int loadStatus;
    private Context context;
    private static final int STATE_SUCCESS = 2;
    private static final int STATE_SHOWN = 3;
    private static final int STATE_ON_PAGE_SHOWN = 5;
    private static final int STATE_CLOSING = 6;
    private static final int STATE_CLOSED = 7;
    private String adSpaceId;
    private boolean showRequested;
    private AdLoader loader = new AdLoader();
    private String expectTemplateSizes = "";
    List<AdDataEntity> adDataList;
    JSADListener listener;
    private View.OnTouchListener touchListener;
    private View adView;
    /**
     * Built on the constructing thread's Looper, so that thread must have one. Message codes reuse
     * the STATE_ constants: 1 runs showAdData, 2 runs close, and 3 is the timeout posted from the
     * Timer thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case STATE_LOADING:
                    showAdData();
                    break;
                case STATE_SUCCESS:
                    close();
                    break;
                case STATE_SHOWN:
                    // A null timer means cancelTimeout ran after the TimerTask had already posted,
                    // so the late timeout is dropped. Status 5 or above means the page was shown
                    // or the ad is already closing.
                    if (timer != null) {
                        if (loadStatus >= STATE_ON_PAGE_SHOWN) {
                            break;
                        }
                        loadStatus = STATE_CLOSING;//防重,执行关闭操作
                        // onFail posts message 2, so close follows and moves the status from 6 to
                        // 7.
                        onFail(13001, "webLoadUrlFail load ad timeout");
                    }
                    break;
            }
            return true;
        }
    });
    private AdLoadCallback loadCallback = new AdLoadCallback() {
        @Override
        public void onSuccess(final List adDataList, long serverTime) {
            HSJSADImpl.this.adDataList = adDataList;
            EventCenter.getInstance().register(1, resourceListener);
            if (resUrls != null) {
                downloadResources();
            }
            notifyReady();
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            HSJSADImpl.this.onFail(errorCode, errorMsg);
        }
    };
    Timer timer;
    List<String> resUrls;
    EventListener resourceListener = new EventListener() {
        @Override
        public void notify(int eventCode, Object data) {
            // Only events whose data is a HashMap with "code" and "url" entries are used.
            if (resUrls == null || data == null//万一
                    || !(data instanceof HashMap)) {
                return;
            }
            HashMap params = (HashMap) data;
            if ("0".equals(params.get("code"))) {//成功下载
                String url = (String) params.get("url");
                for (String resUrl : resUrls) {
                    if (url.equals(resUrl)) {
                        // Repeat calls are absorbed: onAdDataReady acts only in status 1, and
                        // showAdData only in status 2.
                        notifyReady();
                        break;
                    }
                }
            }

        }
    };
    private JsJavaInterface jsInterface;

    public HSJSADImpl(Context context, String adSpaceId, View adView){
        init(context, adSpaceId, adView);
    }

    private void init(Context context, String adSpaceId, View adView){
        this.context = context;
        this.adSpaceId = adSpaceId;
        this.adView = adView;
        // The page can call fullScreen, which returns false when either dimension is zero or
        // adJson is null or empty.
        jsInterface = new JsJavaInterface(this) {
            @android.webkit.JavascriptInterface
            public boolean fullScreen(int width, int height, String adJson, boolean reverseScreenFromLandscape) {
                if (width * height == 0 || TextUtils.isEmpty(adJson)) {
                    return false;
                }
                return true;
            }
        };
        // The bridge appears in page scripts as the global "hsad".
        reflectAddJavascriptInterface(this.adView, jsInterface, "hsad");
    }

    static public void reflectAddJavascriptInterface(View view,Object object,String name){
        try {
            // The method is looked up on the view's runtime class, so any view exposing a public
            // addJavascriptInterface(Object, String) works. If it has none, the error is logged
            // and the ad runs without the bridge.
            Method method = view.getClass().getMethod("addJavascriptInterface", Object.class, String.class);
            method.invoke(view, object, name);
        } catch (Throwable e) {
            Log.e("HSJSAD","addJavascriptInterface not support!", e);
            e.printStackTrace();
        }
    }

    /**
     * Reflective like the bridge setup. A view without loadUrl(String) only logs, so the page is
     * never driven.
     */
    private void loadUrl(String url){
        try {
            Method method = adView.getClass().getMethod("loadUrl", String.class);
            method.invoke(adView, url);
        } catch (Throwable e) {
            Log.e("HSJSAD","loadUrl not support!", e);
            e.printStackTrace();
        }
    }

    final void showAdData() {
        // Runs only from status 2. The status is set to 4 before the page call, so a second queued
        // message returns here.
        if (loadStatus != stepLoaded || adDataList == null) {
            return;
        }
        LogUtils2.info("loadADToShow");
        loadStatus = 4;//即将打开页面
        jsInterface.setAdData(adDataList);
        AdDataEntity adData = adDataList.get(0);
        // String.valueOf turns a null iframe URL into the text "null" before escaping.
        loadUrl("javascript:setIfrUrl('" + escapeJsString(String.valueOf(adData.getIframeUrl())) + "')");
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || ":/.?=&-_~#,;+@!*()$[]".indexOf(c) >= 0) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Only the 1 → 2 transition does anything, and it always returns true. If show was already
     * requested, the timer keeps running until onPageFinished, so the timeout also covers page
     * loading. Otherwise the timer is cancelled here, whether or not a listener is set.
     */
    private boolean onAdDataReady() {
        if (loadStatus == STATE_LOADING) {
            loadStatus = stepLoaded;
            EventCenter.getInstance().unregister(1, resourceListener);
            if (!showRequested) {
                cancelTimeout();
            }
            if (listener != null) {
                listener.onLoad();
            }
        }
        return true;
    }

    final void notifyReady() {
        // onAdDataReady always returns true, so in effect this only tests for status 2 with a
        // pending show, then posts message 1.
        if (onAdDataReady() && loadStatus == stepLoaded && showRequested) {
            handler.sendEmptyMessage(STATE_LOADING);
        }
    }

    final void downloadResources() {
        // Starts a download only for URLs with no cached path. Completions come back through
        // resourceListener.
        AdCache adCache = AdCache.getInstance();
        String url;
        for (String resUrl : resUrls) {
            url = resUrl;
            if (adCache.getCachedPath(url) == null) {//尚未下载
                LogUtils2.debug("resDown url=" + url);
                adCache.download(url, 1, null, null, false, false);
            }
        }
    }

    @Override
    public void addExpectTemplateSize(int width, int height, int totalPadding) {
        // Sizes are joined as width#height#padding, and wrapping both sides in commas makes the
        // duplicate check match whole entries only. Adding 320#50#0 to an empty list gives
        // "320#50#0". Adding 20#50#0 then is not mistaken for a match and gives
        // "320#50#0,20#50#0".
        final String sizeModel = width + "#" + height + "#" + totalPadding;
        if (!("," + expectTemplateSizes + ",").contains("," + sizeModel + ",")) {
            if (expectTemplateSizes.length() > 0) {
                expectTemplateSizes += ("," + sizeModel);
            } else {
                expectTemplateSizes += sizeModel;
            }
        }
    }

    @Override
    public void load() {
        load(null);
    }

    @Override
    public void load(ContentValues adExtras) {
        try {
            LogUtils2.info("load mLoadStatus = " + loadStatus);
            // A new request starts from 0, 3, 6 or 7. From 2 it only posts the show when one is
            // pending. From 1, 4 and 5 it does nothing, so repeated calls are ignored.
            switch (loadStatus) {
                case 0://开始load
                case 3:
                case STATE_CLOSING://正在关闭
                case STATE_CLOSED://重新load
                    loadStatus = STATE_LOADING;//正在加载
                    // expectTemplateSizes is read now, so sizes added after this call apply only
                    // to the next request.
                    loader.load(4, adSpaceId, 1, adExtras, expectTemplateSizes, loadCallback);
                    startTimeout();
                    break;
                case STATE_SUCCESS:
                    if (showRequested) {
                        handler.sendEmptyMessage(STATE_LOADING);
                    }
                    break;
                case STATE_LOADING:
                    break;
                default:
                    break;
            }
        } catch (Throwable throwable) {
            LogUtils2.error(throwable);
        }
    }

    @Override
    public void show() {
        show(null);
    }

    @Override
    public void show(ContentValues adExtras) {
        // While the page is shown, this returns before showRequested is set. Otherwise the request
        // is kept, and load either starts loading or posts the show.
        if (loadStatus == STATE_ON_PAGE_SHOWN) {
            return;
        }
        LogUtils2.info("show");
        showRequested = true;
        //尝试打开页面
        load(adExtras);
    }

    @Override
    public void close() {
        // Guarded by status 7, so a second call sends no second onClosed.
        if (loadStatus == STATE_CLOSED) {
            return;
        }
        LogUtils2.info("close");
        loadStatus = STATE_CLOSED;
        // Cleared here, so a later load only fetches data until show is called again.
        showRequested = false;//至少下次必须手动调用show才能使用
        loader.cancel();
        cancelTimeout();
        EventCenter.getInstance().unregister(1, resourceListener);
        if (adDataList != null) {
            DataManager dm = DataManager.getInstance();
            for (AdDataEntity adData : adDataList) {
                // Each entry is marked with 0 and checked for deletion, and then the list is
                // emptied and dropped.
                dm.updateAdDataUsed(adData, 0);
                dm.checkToDelete(adData);
            }
            adDataList.clear();
            adDataList = null;
        }
        if (listener != null) {
            listener.onClosed();
        }
    }

    @Override
    public void setADListener(JSADListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Forwards only events on adView, and only when a touch listener is set. Otherwise it
        // returns false.
        return touchListener != null && v == adView
                && touchListener.onTouch(v, event);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(String url) {
        return ADActivity.shouldInterceptRequest(getContext(), url);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onPageFinished() {
        // Runs once per load. Statuses 5 to 7 return early, so a closed ad is not marked shown.
        if (loadStatus >= STATE_ON_PAGE_SHOWN) {
            return;//防重
        }
        LogUtils2.info("really show ad for user");
        loadStatus = STATE_ON_PAGE_SHOWN;
        cancelTimeout();
        if (listener != null) {
            listener.onShow();
        }

        // The field is read once, so the null check and the loop see the same list even if close
        // runs meanwhile.
        List<AdDataEntity> localADDataList = adDataList;
        if (localADDataList != null) {
            for (AdDataEntity adDataEntity : localADDataList) {
                DataManager.getInstance().updateAdShow(adDataEntity);
            }
        }

        // Called after the shown bookkeeping, so the page is made visible last.
        loadUrl("javascript:setAdVisible(1)");
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        touchListener = l;
    }

    @Override
    public ADListener getADListener() {
        return listener;
    }

    /**
     * close is posted rather than called. When called on the Handler's thread, the listener gets
     * onFail before onClosed.
     */
    final void onFail(int errorCode, String errorMsg) {
        cancelTimeout();
        handler.sendEmptyMessage(STATE_SUCCESS);
        if (listener != null) {
            listener.onFail(errorCode, errorMsg);
        }
    }

    /**
     * Synchronized so the test and the nulling of timer happen together for concurrent callers.
     */
    private synchronized void cancelTimeout() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void startTimeout() {
        // Any earlier timer is cancelled first, so only one timeout is pending at a time.
        cancelTimeout();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(STATE_SHOWN);
            }
        }, TIMEOUT_MS);
    }
}
