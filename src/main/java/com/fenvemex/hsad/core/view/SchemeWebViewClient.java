/*
 * Lets the WebView load empty, http and https URLs itself. Every other scheme goes to an external
 * app through a browsable VIEW intent. It returns true only when that activity started; if
 * launching throws, it returns false and the WebView handles the URL.
 */
package com.fenvemex.hsad.core.view;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SchemeWebViewClient extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, final String url) {
		if (TextUtils.isEmpty(url) || URLUtil.isHttpUrl(url)
				|| URLUtil.isHttpsUrl(url)) {
			return false;
		} else {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setComponent(null);
				intent.setSelector(null);
				// NEW_TASK lets startActivity succeed even when the WebView's context is not an
				// activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				view.getContext().startActivity(intent);
				return true;
			} catch (Throwable t) {
				t.printStackTrace();
				return false;
			}
		}
	}
}
