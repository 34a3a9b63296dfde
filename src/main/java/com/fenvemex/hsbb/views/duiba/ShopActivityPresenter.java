/*
 * Wires the shop WebView to the app. It adds a JavaScript object whose methods forward to the
 * viewer, appends a version tag to the user agent, passes page titles up and routes each URL load
 * through handleUrl. A static stack shared by every ShopActivity records instances in creation
 * order: onCreate pushes them, and onDestroy or finishActivity removes them. Marker words in shop
 * URLs then open a new instance, close one with a result, or unwind to the first. handleUrl checks
 * in turn the current URL, a fixed portal address, tel: links, HTTP(S) markers and finally other
 * schemes that an installed app can open.
 */
package com.fenvemex.hsbb.views.duiba;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.interfaces.view.mine.IShopActivity;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.Stack;

/**
 * 积分城的presenter
 */

public class ShopActivityPresenter extends HSPresenter<IShopActivity> implements View.OnClickListener{

    /**
     * Built once per process from the first WebView's default user agent and reused for every
     * later WebView.
     */
    private static String ua;
    private WebView mWebView;
    /**
     * Serves both as the request code for opening a child instance and as the result code that
     * returns a refreshed URL. ShopActivity.onActivityResult checks for the same value, 100.
     */
    public int RequestCode = 100;

    /**
     * Shared by all presenters. Index 0 is the oldest live instance and the top is the newest.
     */
    private static Stack<ShopActivity> activityStack;

    public ShopActivityPresenter(ShopActivity viewer) {
        super(viewer);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_error: //错误页面刷新
                // The error layout works as a retry button that reloads the current page.
                mWebView.reload();
                break;
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        if (activityStack == null){
            activityStack = new Stack<ShopActivity>();
        }
        // The cast requires the viewer's activity to be a ShopActivity, and each creation pushes
        // one entry.
        activityStack.push((ShopActivity) getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stack.remove does nothing if finishActivity or finishUpActivity has already taken this
        // instance out.
        activityStack.remove(getActivity());
    }

    //积分城初始化
    public void initWebview(WebView mWebView){
        try {
            this.mWebView = mWebView;
            //JavaScript接口
            mWebView.addJavascriptInterface(new Object(){
                @JavascriptInterface
                public void login(){
                    viewer.onLoginClick(mWebView, mWebView.getUrl());
                }
                @JavascriptInterface
                public void copyCode(String code){
                    viewer.onCopyCode(mWebView, code);
                }
                @JavascriptInterface
                public void localRefresh(String openUrl){
                    viewer.onLocalRefresh(mWebView, openUrl);
                }
            }, "duiba_app");
            if (ua == null){
                // For example, a default agent string S becomes S, a space, the fixed tag and
                // VERSION.
                ua = mWebView.getSettings().getUserAgentString() + " Duiba/" + VERSION;
            }
            mWebView.getSettings().setUserAgentString(ua);

            //WebChromeClient--网页标题
            mWebView.setWebChromeClient(new WebChromeClient(){
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    // A title containing the shop's own domain is skipped, so the bar keeps its
                    // earlier text instead of showing an address.
                    if (!title.contains("www.duiba.com.cn")){
                        viewer.updateTitle(title);
                    }
                }
            });

            //WebViewClient--页面跳转处理
            mWebView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every navigation the WebView offers is decided by handleUrl.
                    return handleUrl(view, url);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    protected boolean handleUrl(WebView view, String url) {
        try {
            Uri uri = Uri.parse(url);
            final WebView webView = view;

            // A load of exactly the activity's current url is performed here and reported as
            // handled.
            if (((ShopActivity)getActivity()).url.equals(url)){
                view.loadUrl(url);
                return true;
            }

            // A URL on the fixed portal address shows the error layout and is not loaded. Any
            // other URL hides the layout before further routing.
            if (url.contains("portal.metro-portal.example/wifiapp/")){
                viewer.isShowErrorPage(true);
                return true;
            }else {
                viewer.isShowErrorPage(false);
            }

            if (url.startsWith("tel:")) { //拨打电话
                Intent mIntent = new Intent(Intent.ACTION_DIAL, uri);
                getActivity().startActivity(mIntent);
                return true;
            } else if (url.startsWith("http://") || url.startsWith("https://")) { //根据约定协议处理
                // The content query must split on "|" into exactly four parts, such as "a|b|c|d",
                // given as icon, link, image and title. Any other count shares nothing, but the
                // load is still consumed.
                if ("/client/dbshare".equals(uri.getPath())) { //分享事件处理
                    String content = uri.getQueryParameter("content");
                    if (content != null) {
                        String[] array = content.split("\\|");
                        if (array.length == 4) {
                            viewer.onShareClick(view, array[0], array[1], array[2], array[3]);
                        }
                    }
                    return true;
                } else if ("/client/dblogin".equals(uri.getPath())) {
                    // The login callback is deferred by posting it to the WebView, and the
                    // WebView's URL is read when the callback runs.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            viewer.onLoginClick(webView, webView.getUrl());
                        }
                    });
                    return true;
                }else if (url.contains("dbnewopen")){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ShopActivity.class);
                    // The child receives the URL with the marker replaced by "none", so
                    // "page?dbnewopen" becomes "page?none".
                    intent.putExtra("URL",url.replace("dbnewopen", "none"));
                    viewer.startActivityForresult(intent, RequestCode);
                }else if (url.contains("dbbackrefresh")){
                    String url2 = url.replace("dbbackrefresh", "none");
                    Intent intentResult = new Intent();
                    intentResult.putExtra("URL", url2);
                    // Result code 100 with the cleaned URL makes the opener load that URL in
                    // onActivityResult.
                    getActivity().setResult(RequestCode, intentResult);
                    finishActivity(getActivity());
                }else if (url.contains("dbbackrootrefresh")){
                    String url2 = url.replace("dbbackrootrefresh", "none");
                    // With only this instance left, it simply finishes. Otherwise the oldest
                    // instance is flagged to reload in onResume, and every newer instance is
                    // finished.
                    if (activityStack.size() == 1){
                        finishActivity(getActivity());
                    }else {
                        ShopActivity shopActivity = activityStack.get(0);
                        shopActivity.ifRefresh = true;
                        finishUpActivity();
                    }
                }else if (url.contains("dbbackroot")){
                    String url2 = url.replace("dbbackroot", "none");
                    // This works like the refresh case but without flagging the root instance.
                    if (activityStack.size() == 1){
                        finishActivity(getActivity());
                    }else {
                        finishUpActivity();
                    }
                }else if (url.contains("dbback")){
                    String url2 = url.replace("dbback", "none");
                    // Closes only the current instance.
                    finishActivity(getActivity());
                }else if (url.endsWith(".apk")||url.contains(".apk?")){
                    Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
                    getActivity().startActivity(mIntent);
                    return true;
                }else {
                    // Any other HTTP(S) URL loads in the same WebView, and the branches that fall
                    // through here also return true.
                    webView.loadUrl(url);
                }
                return true;
            } else { //根据本地协议处理
                // Other schemes are opened only when some activity resolves a VIEW intent for
                // them. Returning false lets the WebView handle the URL itself.
                PackageManager packageManager = getActivity().getPackageManager();
                Intent mIntent = new Intent(Intent.ACTION_VIEW);
                mIntent.setData(uri);
                if (packageManager.queryIntentActivities(mIntent, PackageManager.MATCH_DEFAULT_ONLY).size()>0) {
                    getActivity().startActivity(mIntent);
                    return true;
                } else {
                    return false;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
        // After an exception the load is still reported as handled, so the WebView does not load
        // the URL.
        return true;
    }

    public void finishUpActivity(){
        // The size is taken before popping, so with n entries the loop finishes n-1; for example,
        // three instances leave only index 0.
        int stackSize = activityStack.size();
        for (int i=0; i<stackSize-1; i++){
            ShopActivity pop = activityStack.pop();
            pop.finish();
        }
    }

    /**
     * A null activity is ignored. Otherwise the activity finishes even when the stack is null or
     * does not hold it.
     */
    public void finishActivity(Activity pop){
        if (pop != null){
            if (activityStack != null){
                activityStack.remove(pop);
            }
            pop.finish();
        }
    }

    /**
     * UA中附带的Duiba版本号
     */
    public static final String VERSION = "1.0.8";

}
