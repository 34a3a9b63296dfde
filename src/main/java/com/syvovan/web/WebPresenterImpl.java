/*
 * Presenter that configures the fragment's WebView and loads pages into it. initWebView builds a
 * chrome client that forwards titles to the view, a JS callback stored under smimovie, and a
 * MyWebViewClient. It hands these to WebViewBuilder and then loads the bundle URL; load, performJs
 * and the result dispatch all depend on that builder. Activity results go to the chrome client
 * first and then to each JS callback. A static method sends a local reload broadcast, and
 * onDestroy unregisters the receiver.
 */
package com.syvovan.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syvovan.commonmodel.mvpImp.AbstractPresenter;
import com.syvovan.web.callback.JsBean;
import com.syvovan.web.callback.JsCallback;
import com.syvovan.web.callback.JsCallbackImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebPresenterImpl extends AbstractPresenter<MvpWebView> {

    /**
     * Scheme prefix handed to MyWebViewClient as its BRIDGE.
     */
    public static final String BRIDGE = "smimovie://";
    private WebViewBuilder mWebViewBuilder;

    /**
     * JS callbacks keyed by name; each entry receives every activity result.
     */
    private HashMap<String, JsCallback> mJsCallBackMap = new HashMap<>();

    private WebReceiver mWebReceiver = new WebReceiver();

    private static final String BROAD_ACTION_RELOAD_PAGE = "broad_action_reload_page";

    public WebPresenterImpl(MvpWebView view) {
        super(view);
    }

    public void initWebView() {
        initBroadcastReceiver();

        String url = view.getBundle().getString(WebFragment.EXTRA_KEY_WEB_URL);
        // A null URL becomes empty. load skips empty URLs, so the settings are still applied but
        // nothing loads.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        initWebViewSettings("");
        load(url);
    }

    private void initWebViewSettings(String suffixUrl) {

        // Anonymous subclass that adds title forwarding, so the page title reaches the view.
        MyWebChromeClient myWebChromeClient = new MyWebChromeClient(view.getCurrentFragment(), view.getProgressBar()) {
            @Override
            public void onReceivedTitle(android.webkit.WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                view.setViewTitle(title);
            }
        };

        //添加js回调
        JsCallbackImpl jsCallback = new JsCallbackImpl(getCurrentActivity(), this);
        mJsCallBackMap.put("smimovie", jsCallback);

        List<String> h5PrefixList = new ArrayList<>();
        MyWebViewClient myWebViewClient = new MyWebViewClient(BRIDGE, jsCallback, h5PrefixList, suffixUrl, this);

        // create must come last, because it applies the settings and attaches both clients to the
        // WebView.
        mWebViewBuilder = new WebViewBuilder()
                .setUserAgentString(WebViewHelper.getUserAgentString(view.getWebView(), ""))
                .setWebView(view.getWebView())
                .setWebPresenter(this)
                .setWebChromeClient(myWebChromeClient)
                .setWebViewClient(myWebViewClient)
                .create(getCurrentActivity());
    }

    public void load(String url) {
        load(url, null);
    }

    /**
     * Passes url through the client's getSuffixUrl, which records it as baseUrl, and then loads it
     * with the headers; the one-argument overload passes null headers.
     */
    public void load(String url, Map<String, String> header) {
        if (!TextUtils.isEmpty(url)) {
            // Casts the builder's client to MyWebViewClient, so initWebViewSettings must already
            // have run.
            mWebViewBuilder.load(((MyWebViewClient)mWebViewBuilder.getWebViewClient()).getSuffixUrl(url), header);
        }
    }

    public void reload() {
        // Does nothing until initWebView has built the builder.
        if (mWebViewBuilder != null) {
            mWebViewBuilder.reload();
        }
    }

    public void performJs(JsBean bean) {
        if (mWebViewBuilder == null || mWebViewBuilder.getWebView() == null) {
            return;
        }
        // Calls a page function with one string argument. For example, method show with param a'b
        // runs javascript:show('a\'b'), and a null param arrives as the text null.
        mWebViewBuilder.getWebView().loadUrl("javascript:" + bean.getMethod() + "('" + escapeJsString(String.valueOf(bean.getParam())) + "')");
    }

    // 转义参数，避免其跳出JS字符串字面量
    private static String escapeJsString(String s) {
        // Backslashes are escaped first; doing them later would double the escapes just added for
        // quotes and line breaks.
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(view.getCurrentActivity()).unregisterReceiver(mWebReceiver);
    }

    /**
     * Sends the reload action in-process through LocalBroadcastManager from any Context.
     */
    public static void sendRefreshBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(BROAD_ACTION_RELOAD_PAGE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void initBroadcastReceiver() {
    }

    public class WebReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /**
     * 将页面返回结果分发给WebChromeClient和各JS回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The instanceof check skips forwarding when a different chrome client type is set.
        if (mWebViewBuilder.getWebChromeClient() instanceof MyWebChromeClient) {
            ((MyWebChromeClient)mWebViewBuilder.getWebChromeClient()).onActivityResult(requestCode, resultCode, data);
        }
        for (Map.Entry<String, JsCallback> entry : mJsCallBackMap.entrySet()) {
            entry.getValue().onActivityResult(requestCode, resultCode, data);
        }
    }

}
