/*
 * Callbacks for a web view host: page load start and finish, and loading progress changes.
 */
package com.fenvemex.hsbb.common.web;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;

public interface IBrowserListener {

	void onPageStarted(WebView view, String url, Bitmap favicon);

	void onPageFinished(WebView view, String url);
	
	void onProgressChange(WebView view, int newProgress);

}
