/*
 * Looks up the web view and progress bar by id inside an inflated root and exposes them as public
 * fields.
 */
package com.syvovan.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.syvovan.metro.R;

public class WebViewHolder {

    public WebView webView;

    public ProgressBar proBar;

    public WebViewHolder(View rootView) {
        this.webView = rootView.findViewById(R.id.web_view);
        this.proBar = rootView.findViewById(R.id.pro_bar);
    }
}
