/*
 * Attaches a WebView layout to a parent, later tears that WebView down and empties the parent, and
 * builds a user-agent string extended with the app's version.
 */
package com.syvovan.web;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.syvovan.metro.R;
import com.seldarel.commonlib.utils.AppInfoUtils;

public class WebViewHelper {

    public static WebViewHolder addWebView(Activity context, ViewGroup parent) {
        // With a non-null parent, inflate attaches the layout to it and returns the parent, so the
        // holder finds its views inside the parent.
        View rootView = View.inflate(context, R.layout.metro_include_web_view, parent);
        return new WebViewHolder(rootView);
    }

    public static void removeWebView(ViewGroup parent, WebView webView) {
        webView.setOnTouchListener(null);
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.removeAllViews();
        webView.destroy();
        parent.removeAllViews();
    }

    public static String getUserAgentString(WebView webView, String key) {
        // Yields the default agent, a space, then an app tag, versionName and versionCode joined
        // by slashes.
        return String.format("%s %s/%s/%s",
                webView.getSettings().getUserAgentString(),
                "PeanutMap_Android",
                AppInfoUtils.getVersionName(webView.getContext()),
                AppInfoUtils.getVersionCode(webView.getContext())
        );
    }
}
