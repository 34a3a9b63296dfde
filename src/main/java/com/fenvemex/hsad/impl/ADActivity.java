package com.fenvemex.hsad.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.fenvemex.hsad.core.download.resource.AdCache;
import com.fenvemex.hsad.core.view.DownloadStarter;
import com.fenvemex.hsad.core.view.SchemeWebViewClient;

import java.io.FileInputStream;

/** Opens an ad's page (extra "url"); links of other schemes go to their apps. */
public class ADActivity extends Activity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new SchemeWebViewClient());
        webView.setDownloadListener(new DownloadStarter(this));
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /** Serves an ad file from the SDK's cache to a web page, or null to load it as usual. */
    public static WebResourceResponse shouldInterceptRequest(Context context, String url) {
        String path = AdCache.getInstance().getCachedPath(url);
        if (path == null) {
            return null;
        }
        try {
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
            return new WebResourceResponse(mime, "UTF-8", new FileInputStream(path));
        } catch (Throwable t) {
            return null;
        }
    }
}
