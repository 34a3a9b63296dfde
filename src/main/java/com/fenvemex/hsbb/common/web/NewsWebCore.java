/*
 * Extends the X5 WebView into a news browser that loads pages behind a loading overlay and an
 * error overlay, both added to this view's parent. A load starts the spinner overlay and a
 * 30-second timeout. Page progress, page-finish callbacks, network errors and the timeout then
 * swap or hide these overlays and notify the registered listeners. Navigation is filtered through
 * custom schemes, app intents and APK downloads. Native results are sent back to page JavaScript
 * as function calls. A presenter is exposed to scripts under the name "news".
 */
package com.fenvemex.hsbb.common.web;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsad.HSJSAD;
import com.fenvemex.hsbb.common.R;
import com.fenvemex.hsbb.common.db.entity.TasksManagerModel;
import com.fenvemex.hsbb.common.download.HSDownloadManager;
import com.fenvemex.hsbb.common.share.ShareManager;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ReflectUtils;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebSettingsExtension;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsWebCore extends WebView implements View.OnClickListener, INewsWebView {
    private final static String DATABASE="/webviewDatabases";
    private final static String APPCACHE="/webviewAppCache";
    /**
     * 1024*1024*16 = 16,777,216 bytes passed as the app cache size limit.
     */
    private final static int APPCACHE_MAX_SIZE=1024*1024*16;
    private View mErrorLayout;
    private View mLoadingLayout;
    private IBrowserListener mListener;
    private TitleReceivedListener titleReceivedListener;
    /**
     * Set true in onPageFinished and cleared on each new load or intercepted navigation, so
     * onReceivedError ignores errors that arrive after a page has finished.
     */
    private boolean loadFinished=false;
    private WebActionListener mWebActionListener;
    private String firstUrl,tag= NewsWebCore.class.getSimpleName();
    private OverrideUrlListener mOverrideUrlListener;
    /**
     * Guards loadFinishPage so pageFinish(true) is sent once per page; onPageStarted resets it.
     */
    protected boolean isPageFinished=false;
    private HSJSAD mHSJSAD;
    private NewsWebPresenter presenter;
    private OpenFileChooserCallBack mOpenFileChooserCallBack;
    private WebSettings settings;
    /**
     * Non-null only while a timeout is pending; the posted timeout action checks this field, so
     * nulling it in cancelLoadingTimeout defuses a timeout already queued.
     */
    private Timer mLoadingTimeoutTimer;
    private IWebMetroFragmentListener IWebMetroFragmentListener;

    public NewsWebCore(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public NewsWebCore(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings(context);
        setWebViewClient(mWebViewClient);
        setWebChromeClient(mWebChromeClient);
        // APK URLs become app download tasks named after the current page title, with app id 0 and
        // empty package fields. Any other download is handed to whatever activity views the URL.
        // Failures such as no matching activity are only printed.
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,long contentLength) {
                try {
                    if(url.endsWith(".apk")){
                        TasksManagerModel mode = new TasksManagerModel();
                        mode.setUrl(url);
                        mode.setAppid(0L);
                        mode.setDownloadType(HSDownloadManager.DOWNLOAD_TYPE_APP);
                        mode.setImgUrl("");
                        mode.setName(getTitle());
                        mode.setPackageName("");
                        mode.setMainpackid("");
                        HSDownloadManager.getInstance().addTask(url,mode);
                    }else{
                        // 以下为下载文件
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse(url)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        setOnClickListener(this);
        mLoadingLayout=LayoutInflater.from(getContext()).inflate(R.layout.fragment_lazy_loading, null);
        // The tag stores the spinner ImageView so loadingPage can animate it without looking it up
        // again.
        mLoadingLayout.setTag(mLoadingLayout.findViewById(R.id.img_loading));
        // An empty listener makes the overlay clickable, so taps on it are consumed and do not
        // reach the page beneath.
        mLoadingLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void SetOpenFileChooserCallBack(OpenFileChooserCallBack mOpenFileChooserCallBack) {
        this.mOpenFileChooserCallBack = mOpenFileChooserCallBack;
    }
    public void setIWebMetroFragmentListener(IWebMetroFragmentListener iWebMetroFragmentListener) {
        this.IWebMetroFragmentListener = iWebMetroFragmentListener;
    }
    /**
     * The metro listener is passed to the presenter only if it was set before this call, so
     * setIWebMetroFragmentListener must come first.
     */
    public void addWLJsInterface() {
        presenter = new NewsWebPresenter(this);
        this.addJavascriptInterface(presenter, "news");
        if(IWebMetroFragmentListener!=null)
            presenter.setIWebMetroFragmentListener(this.IWebMetroFragmentListener);
    }

    public void setWebActionListener(WebActionListener listener){
        this.mWebActionListener=listener;
    }

    public void setOverrideUrlListener(OverrideUrlListener listener){
        this.mOverrideUrlListener=listener;
    }
    public void setHSJSAD(HSJSAD hSJSAD){
        this.mHSJSAD=hSJSAD;
    }
    @SuppressLint("NewApi")
    @Override
    public void loadUrl(String url) {
        loadFinished=false;
        // The overlay and timeout start only for network URLs. Other URLs load without a spinner,
        // the same as loadUrlNoLoading.
        if(URLUtil.isNetworkUrl(url)){
            loadingPage();
        }
        this.firstUrl=url;
        super.loadUrl(url);
    }

    public void loadUrlNoLoading(String url) {
        loadFinished=false;
        this.firstUrl=url;
        super.loadUrl(url);
    }

    public interface OpenFileChooserCallBack {
        void showFileChooserCallBack(ValueCallback<Uri[]> uploadFile);
        void openFileChooserCallBack(ValueCallback<Uri> valueCallback,
                                     String acceptType);
    }


    /**
     * 加载等待页面，显示缓冲圈
     */
    public void loadingPage(){
        // Restarts the 30-second timeout and hides any error overlay. On first use it adds the
        // spinner overlay to the parent using this view's layout params, which requires the parent
        // to be a ViewGroup. The spinner spins from 360 to 0 degrees every 800 ms, repeating
        // forever.
        loadingTimeout();
        if(mErrorLayout!=null){
            mErrorLayout.setVisibility(INVISIBLE);
        }
        if(mLoadingLayout.getParent()==null){
            ((ViewGroup)getParent()).addView(mLoadingLayout,getLayoutParams());
        }else{
            mLoadingLayout.setVisibility(VISIBLE);
        }
        ImageView img = (ImageView)mLoadingLayout.getTag();
        img.clearAnimation();
        ObjectAnimator anim = ObjectAnimator.ofFloat(img, "rotation", 360,0);
        anim.setDuration(800);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.start();
    }
    /**
     * 加载错误页面
     */
    public void loadErrorPage(){
        // Cancels the timeout and the current load, shows the error overlay (inflating and wiring
        // its reload button once), and reports pageFinish(false). A parent that is null or not a
        // ViewGroup throws inside the try and is only printed.
        cancelLoadingTimeout();
        stopLoading();
        try {
            mLoadingLayout.setVisibility(INVISIBLE);
            if(mErrorLayout==null){
                mErrorLayout=LayoutInflater.from(getContext()).inflate(R.layout.include_web_error, null);
                ((ViewGroup)getParent()).addView(mErrorLayout,getLayoutParams());
                mErrorLayout.findViewById(R.id.text_reload).setOnClickListener(this);
            }else{
                mErrorLayout.setVisibility(VISIBLE);
            }
            if(mOverrideUrlListener!=null){
                mOverrideUrlListener.pageFinish(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

   @Override
    public void PayResultCallBack(int resultCode, String resultMsg,
                                  String orderNumber, String extContent) {
        // The fields are serialized to JSON text and then quoted, so the page function receives
        // one string argument that it must parse itself.
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", resultCode);
            json.put("resultMsg", resultMsg);
            json.put("orderNumber", orderNumber);
            json.put("extContent", extContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
       evaluateJavascript("PayResultCallBack(" + JSONObject.quote(json.toString()) + ")", null);
    }

    @Override
    public void processCallback(String ret, int code, int type) {
        // Code and type are passed as quoted strings. For example, ret "ok", code 0 and type 1
        // give processCallback("ok",'0','1').
        evaluateJavascript("processCallback(" + JSONObject.quote(ret) + ",'" + code + "','" + type + "')", null);
    }

    @Override
    public void AuthCallBack(int code, String data) {
        evaluateJavascript("AuthCallBack('" + code + "'," + JSONObject.quote(data) + ")", null);
    }

    /**
     * 加载完成页面，显示主页面
     */
    private void loadFinishPage(){
        // Reached from onPageFinished and again from progress above 99, so isPageFinished keeps
        // pageFinish(true) from firing twice. The flag is set only when a listener exists.
        // Overlays are touched only if the spinner is still visible.
        onPageChange();
        cancelLoadingTimeout();
        if(!isPageFinished ){
            if(mOverrideUrlListener!=null){
                mOverrideUrlListener.pageFinish(true);
                isPageFinished=true;
            }
        }
        if(mLoadingLayout.getVisibility()!=VISIBLE){
            return ;
        }
        mLoadingLayout.setVisibility(INVISIBLE);
            if(mErrorLayout!=null){
                mErrorLayout.setVisibility(INVISIBLE);
            }
    }

    private void loadStartPage(){
        // Reports whether back navigation is possible, then hides the spinner and error overlays
        // as soon as a page starts, when the spinner is showing.
        onPageChange();
        if(mLoadingLayout.getVisibility()!=VISIBLE){
            return ;
        }
        mLoadingLayout.setVisibility(INVISIBLE);
        if(mErrorLayout!=null){
            mErrorLayout.setVisibility(INVISIBLE);
        }
    }

    private WebViewClient mWebViewClient = new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            // Checks run in order: a URL containing a specific portal path shows the error page;
            // nfyg scheme URLs are parsed into an app intent; other non-network URLs open an
            // external activity only if one resolves, and are consumed either way. Network URLs
            // return false, so the WebView loads them itself. A missing activity also consumes the
            // URL.
            loadFinished=false;
            /**[name]-行为名称-内容**/
            StatisticsManager.infoLog(tag + "-shouldOverrideUrlLoading", url);

            try {
                if(url.contains("portal.garlera.com/wifiapp/")) {
                    loadErrorPage();
                    return true;
                }
                if (url.startsWith("nfyg://")) {
                    Intent intent = ParseScheme.getInstance()
                            .parseNfygScheme(getContext(), url);
                    getContext().startActivity(intent);
                    return true;
                }
                if (!URLUtil.isNetworkUrl(url)) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    boolean canResolved = ContextManager.getAppContext()
                            .getPackageManager()
                            .queryIntentActivities(intent, 0).size() > 0;
                    if (canResolved) {
                        getContext().startActivity(intent);
                    }
                    return true;
                }
            } catch (ActivityNotFoundException e){
                e.printStackTrace();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // With no connection the error page replaces the start handling, and the listener is
            // not told that the page started.
            isPageFinished=false;
            if (!NetworkUtils.isConnected()) {
                loadErrorPage();
                return ;
            }
            if(mListener!=null){
                mListener.onPageStarted(view,url,favicon);
            }
            loadStartPage();
        }
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Any SSL error cancels the request instead of proceeding.
            handler.cancel();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse){
            super.onReceivedHttpError(view, request, errorResponse);
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            StatisticsManager.infoLog(tag + "-onReceivedError", "errorCode=" + errorCode + "   failingUrl=" + failingUrl);
            if(loadFinished){
                return ;
            }
            // These four error codes return without logging; any other code is only logged, and
            // the overlays are left unchanged.
            if(-10==errorCode
                    ||-3==errorCode
                    ||-6==errorCode
                    ||-2==errorCode){
                return ;
            }
            Log.e("info","onReceivedError:errorCode="+errorCode
                    +"  description="+description
                    +"   failingUrl="+failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Adapts the request-based error callback to the older code-based one so both paths
            // share the same filtering.
            onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadFinished=true;
            loadFinishPage();
            if(mListener!=null){
                mListener.onPageFinished(view,url);
            }
            if(mOverrideUrlListener!=null){
                mOverrideUrlListener.onPageFinished(view,url);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // A platform response returned by the ad helper is rewrapped as the X5 response type.
            // If the helper returns null, the default handling is used.
            if(mHSJSAD!=null){
                android.webkit.WebResourceResponse response = mHSJSAD.shouldInterceptRequest(url);
                if(response!=null){
                    return new WebResourceResponse(response.getMimeType(),response.getEncoding(),response.getData());
                }
            }
            return super.shouldInterceptRequest(view, url);

        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress above 20 (for example 21) means content is arriving, so the 30-second
            // timeout is cancelled. At 100 the page is treated as finished even before
            // onPageFinished.
            if(newProgress>20){
                cancelLoadingTimeout();
            }
            if(newProgress>99){
                loadFinishPage();
            }
            if(mListener!=null){
                mListener.onProgressChange(view,newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (titleReceivedListener != null ) {
                titleReceivedListener.onTitleReceive(title);
            }
        }

        // The three-argument variant ignores capture and delegates to the two-argument one.
        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            openFileChooser(valueCallback, acceptType);
        }
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            if (mOpenFileChooserCallBack != null) {
                mOpenFileChooserCallBack.openFileChooserCallBack(valueCallback,
                        acceptType);
            }

        }


        // Returns true even when no callback is registered, so the chooser request is claimed
        // without being answered.
        @Override
        public boolean onShowFileChooser(WebView view,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            if (mOpenFileChooserCallBack != null) {
                mOpenFileChooserCallBack.showFileChooserCallBack(filePathCallback);

            }

            return true;
        }


    };
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page history and falls through to normal key handling only when
        // there is no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The action listener sees each touch first, then the ad helper; either can consume it
        // before the WebView does.
        if(mWebActionListener!=null && mWebActionListener.onTouchEvent(this,ev)){
            return true;
        }
        if(mHSJSAD!=null&&mHSJSAD.onTouch(this, ev)){
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings(Context context){
        settings=getSettings();

        // Enables JavaScript, DOM storage, file access, a wide viewport, and pinch zoom without
        // on-screen controls. Mixed content uses compatibility mode on Lollipop and later. Plugin
        // and render priority settings apply only below JELLY_BEAN_MR2.
        setSaveEnabled(false);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);


        settings.setLoadsImagesAutomatically(true);

        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        }

        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);

        //set the appcache path
        setAppCacheFlags(settings, true, APPCACHE_MAX_SIZE, context.getCacheDir()
                .getAbsolutePath()
                + APPCACHE);
        settings.setGeolocationEnabled(true);
        setDatabaseFlags(settings, true, context.getCacheDir()
                .getAbsolutePath()
                + DATABASE);
        // The X5 page cache holds 15 pages when the memory class is above 16 (for example 64) and
        // 2 pages otherwise. Errors from the extension are only printed.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        try{
            IX5WebSettingsExtension ex=getSettingsExtension();
            if(ex!=null){
                if (manager.getMemoryClass() > 16) {
                    ex.setPageCacheCapacity(15);
                } else {
                    ex.setPageCacheCapacity(2);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        setLongClickable(true);
    }




    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private static void setAppCacheFlags(WebSettings settings,
                                          boolean appcacheEnabled, long appcacheSize, String appcachePath) {
        // If the path exists but is not a directory, the file is deleted first so mkdirs can
        // create the directory.
        File f = new File(appcachePath);
        if (!(f.exists() && f.isDirectory())) {
            f.delete();
            f.mkdirs();
        }
        settings.setAppCacheEnabled(appcacheEnabled);
        settings.setAppCacheMaxSize(appcacheSize);
        settings.setAppCachePath(appcachePath);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void setDatabaseFlags(WebSettings settings,
                                         boolean databaseEnabled, String databaseCachePath) {
        // Uses the same directory preparation as setAppCacheFlags before pointing database storage
        // at the path.
        File f = new File(databaseCachePath);
        if (!(f.exists() && f.isDirectory())) {
            f.delete();
            f.mkdirs();
        }
        settings.setDatabaseEnabled(databaseEnabled);
        settings.setDatabasePath(databaseCachePath);
    }

    /** 通过反射设置PageCache缓存 */
    private static void setPageCacheCapacity(WebSettings settings, int page) {
        ReflectUtils.invokeMethod(settings, "setPageCacheCapacity", new Object[] { page }, new Class[] {int.class});
    }
    /**
     * Synchronized because it is called both from page callbacks and from loadingTimeout. It stops
     * the timer thread and nulls the field.
     */
    public synchronized void cancelLoadingTimeout(){
        if(mLoadingTimeoutTimer!=null){
            mLoadingTimeoutTimer.cancel();
            mLoadingTimeoutTimer.purge();
            mLoadingTimeoutTimer=null;
        }
    }
    private void loadingTimeout(){
        cancelLoadingTimeout();
        mLoadingTimeoutTimer=new Timer();
        // The timer fires on a background thread, so the error page is posted to the UI thread. It
        // shows only if no cancel happened in between.
        mLoadingTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                NewsWebCore.this.post(new Runnable() {
                    @Override
                    public void run() {
                        if(mLoadingTimeoutTimer!=null){
                            loadErrorPage();
                        }
                    }
                });


            }
        }, 30000);
    }
    @Override
    public void onClick(View v) {
        // The reload button inside the error overlay reloads through the parent only when the
        // parent is a NewsWeb.
        if (v.getId() == R.id.text_reload && getParent() instanceof NewsWeb) {
            ((NewsWeb) getParent()).reload();
        }
    }
    @Override
    public void destroy() {
        // The view is detached from its parent before the WebView is destroyed.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        super.destroy();
    }

    @Override
    public void goBack() {
        super.goBack();
        // Reports whether back navigation is still possible after stepping back.
        onPageChange();
    }

    private void onPageChange(){
        if(mOverrideUrlListener!=null){
            mOverrideUrlListener.pageChange(canGoBack());
        }
    }

    public IBrowserListener getmListener() {
        return mListener;
    }

    public void setmListener(IBrowserListener mListener) {
        this.mListener = mListener;
    }

    public static interface OverrideUrlListener{
        void onPageFinished(WebView webView,String url);
        void pageFinish(boolean finish);
        void pageChange(boolean canGoBack);
    }

    public void setTitleReceivedListener(TitleReceivedListener titleReceivedListener) {
        this.titleReceivedListener = titleReceivedListener;
    }

    public interface TitleReceivedListener {
        void onTitleReceive(String title);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedLis != null)
            onScrollChangedLis.onScrollChanged(l, t, oldl, oldt);
    }

    private onScrollChangedLis onScrollChangedLis;

    public void setOnScrollChangedLis(onScrollChangedLis li) {
        this.onScrollChangedLis = li;
    }

    public interface onScrollChangedLis {
        public void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * Releases the presenter and stops the timeout timer. The timer field is not nulled, so a
     * queued timeout action can still run.
     */
    public void ondestory() {
        try {
            if (presenter != null)
                presenter.ondestory();
            if (mLoadingTimeoutTimer != null)
                mLoadingTimeoutTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initTextSize() {
        // A missing setting reads as -1 and falls back to level 2, which changeTextSize maps to
        // NORMAL.
        int textLevel = AppSettingUtil.getInstant().readInt("news_text_level", -1);
        if (textLevel == -1)
            textLevel = 2;
        changeTextSize(textLevel);
    }

    public void changeTextSize(int level) {
        // Levels 0 to 4 map from SMALLEST to LARGEST. Any other level applies NORMAL. Nothing is
        // applied if settings is null.
        WebSettings.TextSize size = WebSettings.TextSize.NORMAL;
        if (settings != null) {
            switch (level) {
                case 0:
                    size = WebSettings.TextSize.SMALLEST;
                    break;
                case 1:
                    size = WebSettings.TextSize.SMALLER;
                    break;
                case 2:
                    size = WebSettings.TextSize.NORMAL;
                    break;
                case 3:
                    size = WebSettings.TextSize.LARGER;
                    break;
                case 4:
                    size = WebSettings.TextSize.LARGEST;
                    break;
            }
            settings.setTextSize(size);
        }
    }

    public void doShare(AppCompatActivity activity,final String defaultShareTitle, final String defaultShareContent, final String defaultShareUrl, final String defaultShareImgUrl) {
        // The script calls the page's reShare function only if one is defined. Otherwise it yields
        // no value, which the callback receives as "null".
        String js = "var isFunction =false;" +
                "try{isFunction = typeof(eval('reShare'))==\"function\";}catch(e){}" +
                "if(isFunction) {" +
                "reShare();" +
                "}else{}";
        evaluateJavascript(js,(ss) -> {
            // An empty or "null" result shares the defaults. The share URL is the URL joined to
            // itself with a semicolon, for example "a" becomes "a;a".
            if(StringUtils.isEmpty(ss)||"null".equals(ss)){//重新分享
                String shareUrl = defaultShareUrl + ";" + defaultShareUrl;
                ShareManager.getInstance().openSharePanel(activity, defaultShareTitle, defaultShareContent, defaultShareUrl, defaultShareImgUrl, shareUrl, ContextManager.getString(R.string.app_name), null);
            }else {
                try {
                    // A non-empty result is parsed as a JSON object with title, text, url and
                    // imgUrl. A result that cannot be parsed is printed, and no share panel opens.
                    JSONObject json = new JSONObject(ss);
                    String title = json.optString("title");
                    String content = json.optString("text");
                    String pageUrl = json.optString("url");
                    String imgUrl = json.optString("imgUrl");


                    String shareUrl = pageUrl + ";" + pageUrl;
                    ShareManager.getInstance().openSharePanel(activity,title,content,pageUrl,imgUrl,shareUrl, ContextManager.getString(R.string.app_name),null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
