package com.fenvemex.hsbb.views.webtab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A web page as a tab of the main screen (the coupon shop). start(url) sets the page that the tab
 * opens; the back key first goes back in the page's history (isCanBack).
 */
public class H5Fragment extends Fragment {

    private static String sUrl;

    private WebView webView;

    public static void start(String url) {
        sUrl = url;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        if (sUrl != null) {
            webView.loadUrl(sUrl);
        }
        return webView;
    }

    /**
     * @return true when the page went one step back, so the back key is used up
     */
    public boolean isCanBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
