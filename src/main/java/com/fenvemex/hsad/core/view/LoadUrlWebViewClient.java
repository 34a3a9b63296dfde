/*
 * Loads http and https navigation directly in the same WebView and returns true. For any other URL
 * it returns false, so the WebView handles it by its default behavior.
 */
package com.fenvemex.hsad.core.view;

import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LoadUrlWebViewClient extends WebViewClient {

	final VideoAdView videoAdView;

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (URLUtil.isNetworkUrl(url)) {
			view.loadUrl(url);
			return true;
		} else {
			return false;
		}
	}

	LoadUrlWebViewClient(VideoAdView videoAdView) {
		super();
		this.videoAdView = videoAdView;
	}
}
