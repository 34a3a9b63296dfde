/*
 * Fluent holder that collects a WebView, user agent, clients and presenter; create then applies
 * them to the WebView. create turns on JavaScript and DOM storage, sets a wide viewport with
 * overview mode, and hands downloads to an external app. It also installs default clients when
 * none were set. After create, load and reload act on the held WebView, and the getters let the
 * presenter reach the clients it supplied. The setters only store values, so every one of them
 * must be called before create.
 */
package com.syvovan.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.seldarel.commonlib.utils.AppInfoUtils;

import java.util.Map;

public class WebViewBuilder {

    private String userAgentString;

    private WebChromeClient webChromeClient;

    private android.webkit.WebView webView;

    private WebViewClient webViewClient;

    /**
     * Used only by the download listener to find the current activity.
     */
    private WebPresenterImpl mWebPresenter;

    public String getUserAgentString() {
        return userAgentString;
    }

    public WebViewBuilder setUserAgentString(String userAgentString) {
        this.userAgentString = userAgentString;
        return this;
    }

    public WebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    public WebViewBuilder setWebChromeClient(WebChromeClient webChromeClient) {
        this.webChromeClient = webChromeClient;
        return this;
    }

    public android.webkit.WebView getWebView() {
        return webView;
    }

    public WebViewBuilder setWebView(android.webkit.WebView webView) {
        this.webView = webView;
        return this;
    }

    public WebViewClient getWebViewClient() {
        return webViewClient;
    }

    public WebViewBuilder setWebViewClient(WebViewClient webViewClient) {
        this.webViewClient = webViewClient;
        return this;
    }

    /**
     * Acts on the stored WebView, so setWebView must have been called first.
     */
    public WebViewBuilder load(String url) {
        webView.loadUrl(url);
        return this;
    }

    public WebViewBuilder load(String url, Map<String, String> headers) {
        webView.loadUrl(url, headers);
        return this;
    }

    public WebViewBuilder reload() {
        webView.reload();
        return this;
    }

    public WebViewBuilder create(Context context) {
        WebSettings webSettings = webView.getSettings();

        // JavaScript must be on for pages to run scripts and reach the interfaces that WebFragment
        // registers.
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport with overview mode makes pages honour their viewport tag and start zoomed
        // out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);

        webView.setDownloadListener(new MyWebViewDownLoadListener());

        // A supplied agent replaces the default entirely. Without one, the default agent gets an
        // app tag plus the version name and version code appended.
        webView.getSettings().setUserAgentString(this.userAgentString != null ? this.userAgentString : String.format("%s PeanutMap_Android/%s/%s",
                webView.getSettings().getUserAgentString(), AppInfoUtils.getVersionName(context), AppInfoUtils.getVersionCode(context)));
        // Falls back to plain framework clients, so the WebView ends up with both a chrome client
        // and a view client.
        webView.setWebChromeClient(webChromeClient != null ? webChromeClient : new WebChromeClient());
        webView.setWebViewClient(webViewClient != null ? webViewClient : new WebViewClient());
        // On KitKat and above, web contents debugging is switched off and the default cache mode
        // is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            android.webkit.WebView.setWebContentsDebuggingEnabled(false);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        return this;
    }

    public WebViewBuilder setWebPresenter(WebPresenterImpl webPresenter) {
        this.mWebPresenter = webPresenter;
        return this;
    }

    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Without an activity the download is dropped; otherwise the URL opens in whichever
            // app handles ACTION_VIEW, if any.
            Activity activity = mWebPresenter.getCurrentActivity();
            if (activity != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                }
            }
        }
    }
}
