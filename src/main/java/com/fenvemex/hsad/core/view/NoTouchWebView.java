/*
 * A WebView whose touch handling is switched off when it is built with flag false. In that case
 * onTouchEvent returns false without passing the event to WebView, because of the short-circuit on
 * touchEnabled.
 */
package com.fenvemex.hsad.core.view;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

class NoTouchWebView extends WebView {

	final VideoAdView videoAdView;
	final boolean touchEnabled;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return touchEnabled && super.onTouchEvent(event);
	}

	NoTouchWebView(VideoAdView videoAdView, Context context, boolean flag) {
		super(context);
		this.videoAdView = videoAdView;
		touchEnabled = flag;
	}
}
