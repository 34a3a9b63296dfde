/*
 * Callback for a web view's page-finished and load-error events, receiving the page URL or the
 * failed request and its error.
 */
package com.fenvemex.hsbb.views.web;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * WebView加载 页面加载完成/错误 监听
 *
 */
public interface OnPageLoadListener {

    void onPageFinished(WebView webView, String url);

    void onReceivedError(WebResourceRequest request, WebResourceError error);

}
