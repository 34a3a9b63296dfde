package com.garlera.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

/** Web links load in the browser; other links (market, tel, an app's scheme) go to the app that opens them. */
public class WebViewClientImpl extends ProxyWebViewClient {
    public WebViewClientImpl(Activity activity) {
        super(activity);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            AdLogger.info("no app opens " + url);
        }
        return true;
    }
}
