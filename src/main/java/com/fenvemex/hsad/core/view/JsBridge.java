/*
 * Exposes two methods to JavaScript in the video ad's WebView. One opens a URL, first offering it
 * to the host's listener; the other closes the ad container.
 */
package com.fenvemex.hsad.core.view;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.fenvemex.hsad.ADListener;
import com.fenvemex.hsad.core.interfaces.JsJavaJHIt;
import com.fenvemex.hsad.core.interfaces.share.ShareDataHelper;
import com.fenvemex.hsad.impl.ADActivity;

class JsBridge implements JsJavaJHIt {

	final VideoAdView videoAdView;
	final Context context;

	/**
	 * If the host's ADListener returns true from onClick, the URL is left to it. If there is no
	 * listener, or it returns false, ADActivity is started with the URL in the "url" extra.
	 */
	@Override
	@JavascriptInterface
	public void hssdkOpenUrl(String url) {
		ADListener adListener = videoAdView.adContainer.getADListener();
		if (adListener != null) {
			ContentValues contentValues = ShareDataHelper
					.adData2ShareData(videoAdView.adData);
			// The listener receives the ad's share data plus actionType 2 and the requested URL
			// under shareUrl.
			contentValues.put("actionType", Integer.valueOf(2));
			contentValues.put("shareUrl", url);
			boolean intercept = adListener.onClick(contentValues);
			if (intercept) {
				return;
			}
		}
		Intent intent = new Intent(context, ADActivity.class);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	@Override
	@JavascriptInterface
	public void hssdkClose() {
		videoAdView.adContainer.close();
	}

	JsBridge(VideoAdView videoAdView, Context context) {
		this.videoAdView = videoAdView;
		this.context = context;
	}
}
