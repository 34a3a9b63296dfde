/*
 * Routes link navigation inside the page. tel: and sms: links go to a system helper, and http(s)
 * links are loaded again in this WebView through the presenter with a Referer header. Any other
 * scheme is offered to an external app. The client also records each URL the presenter loads as
 * baseUrl.
 */
package com.syvovan.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebViewClient;

import com.syvovan.web.callback.JsCallback;
import com.seldarel.commonlib.utils.SystemIntentUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWebViewClient extends WebViewClient {

    /**
     * Reused header map; each http(s) navigation overwrites its Referer with the current page URL.
     */
    private Map<String, String> mHeader = new HashMap<>();
    /**
     * 用于Web调用原生的关键字
     */
    private final String BRIDGE;

    private JsCallback mJsCallback;

    private List<String> mH5PrefixeList;

    private String baseUrl;

    private WebPresenterImpl mWebPresenter;

    public MyWebViewClient(String B_R_I_D_G_E, JsCallback mJsCallback, List<String> mH5PrefixeList, String baseUrl, WebPresenterImpl mWebPresenter) {
        this.BRIDGE = B_R_I_D_G_E;
        this.mJsCallback = mJsCallback;
        this.mH5PrefixeList = mH5PrefixeList;
        this.baseUrl = baseUrl;
        this.mWebPresenter = mWebPresenter;
    }


    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        if (url.startsWith("tel:") || url.startsWith("sms:")) {
            SystemIntentUtils.toUrl(mWebPresenter.getCurrentActivity(), url);
        } else {
            if (isNeedFilter(url) && (url.startsWith("https://") || url.startsWith("http://"))) {
                mHeader.put("Referer", view.getUrl());
                mWebPresenter.load(url, mHeader);
            } else {
                // Other schemes open through ACTION_VIEW only when some app can handle them;
                // otherwise the click is dropped.
                Activity activity = mWebPresenter.getCurrentActivity();
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                }
            }
        }
        // Every branch returns true, so the WebView never loads the URL on its own.
        return true;
    }

    /**
     * Picks the separator for appending a query parameter: a/b gives ? and a/b?x=1 gives &.
     */
    public String getSpilt(String url) {
        return url.contains("?") ? "&" : "?";
    }

    /**
     * Records url as baseUrl and returns it unchanged; WebPresenterImpl.load passes every URL
     * through here.
     */
    public String getSuffixUrl(String url) {
        baseUrl = url;
        return baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    private boolean isNeedFilter(String url) {
        return true;
    }
}
