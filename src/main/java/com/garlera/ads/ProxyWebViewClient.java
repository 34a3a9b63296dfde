package com.garlera.ads;

import android.app.Activity;
import android.webkit.WebViewClient;

/** The browser's first page client: pages load in the browser itself. */
public class ProxyWebViewClient extends WebViewClient {
    protected final Activity activity;

    public ProxyWebViewClient(Activity activity) {
        this.activity = activity;
    }
}
