/*
 * Shows an ad landing page in an in-app WebView under a custom title bar. onCreate reads the "url"
 * extra, builds the bar through initViews, stacks it above a WebView in a vertical LinearLayout,
 * turns on JavaScript, storage and caching, wires download and page clients, then loads the url.
 * The static browserCallback is shared by all instances and told about every pause.
 */
package com.garlera.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlera.x.ad.callback.BrowserCallback;

public class InnerBrowserActivity extends Activity {

	/**
	 * Taken from the intent extra "url" and loaded once in onCreate.
	 */
	private String url;
	private RelativeLayout titleBar;
	/**
	 * Static so it can be assigned before the activity starts; it outlives any instance, which is
	 * why every use is null-checked.
	 */
	public static BrowserCallback browserCallback;
	WebView webView;

	@Override
	protected void onPause() {
		super.onPause();
		if (browserCallback != null) {
			browserCallback.onBrowserPause();
		}
	}

	private void initViews() {
		// Both icons are text glyphs drawn with this asset font; Typeface.createFromAsset throws
		// when the asset is absent, so building the bar depends on that file being packaged.
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fontawesome-webfont.ttf");
		titleBar = new RelativeLayout(this);
		titleBar.setBackgroundColor(Color.WHITE);
		// Full width and 45 dp tall, converted to pixels with the current display metrics so the
		// bar keeps its physical height across screen densities.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(45,
						getResources().getDisplayMetrics()));
		titleBar.setLayoutParams(lp);
		RelativeLayout.LayoutParams computeParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		computeParams.addRule(RelativeLayout.CENTER_VERTICAL);
		computeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Margins here are raw pixels, unlike the bar height, so the spacing looks smaller on
		// denser screens.
		computeParams.leftMargin = 40;
		TextView bIv = new TextView(this);
		bIv.setLayoutParams(computeParams);
		bIv.setTextSize(20f);
		// Input on the bar is handled by the bar's touch listener set at the end, not by per-view
		// click listeners.
		bIv.setClickable(true);
		bIv.setTextColor(Color.argb(0xff, 0xcc, 0xcc, 0xcc));
		bIv.setText("\uf053");
		bIv.getPaint().setFakeBoldText(false);
		bIv.setTypeface(tf);
		bIv.setPadding(5, 5, 5, 5);
		RelativeLayout.LayoutParams reloadle = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		reloadle.addRule(RelativeLayout.CENTER_VERTICAL);
		reloadle.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		reloadle.rightMargin = 50;		
		TextView reloadV = new TextView(this);
		reloadV.setTextSize(20f);
		reloadV.getPaint().setFakeBoldText(false);
		// Not clickable, so touches on this glyph fall through to the title bar and its listener.
		reloadV.setClickable(false);
		reloadV.setLayoutParams(reloadle);
		reloadV.setTextColor(Color.argb(0xff, 0xcc, 0xcc, 0xcc));
		reloadV.setText("\uf01e");
		reloadV.setTypeface(tf);
		reloadV.setPadding(5, 5, 5, 5);

		TextView lineView = new TextView(this);
		// A one-pixel-high view pinned to the bottom of the bar acts as a divider line.
		RelativeLayout.LayoutParams linelp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 1);
		linelp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		linelp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lineView.setBackgroundColor(Color.argb(0xff, 0xcc, 0xcc, 0xcc));
		lineView.setLayoutParams(linelp);

		titleBar.addView(bIv);
		titleBar.addView(reloadV);
		titleBar.addView(lineView);
		titleBar.setClickable(true);
		// Every touch on the bar goes to TitleBarTouchListener, which is given this activity.
		titleBar.setOnTouchListener(new TitleBarTouchListener(this));
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.url = getIntent().getStringExtra("url");
		// The layout is built only while webView is unset, so the views and the first page load
		// happen once per instance.
		if (webView == null) {
			initViews();
			Application app = getApplication();
			LinearLayout ll = new LinearLayout(app);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			ll.setOrientation(LinearLayout.VERTICAL);
			ll.addView(titleBar);
			webView = new WebView(InnerBrowserActivity.this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.BELOW, titleBar.getId());
			webView.setLayoutParams(params);
			WebSettings webSettings = webView.getSettings();
			webSettings.setAppCacheEnabled(true);
			webSettings.setDatabaseEnabled(true);
			webSettings.setJavaScriptEnabled(true);
			webSettings.setDomStorageEnabled(true);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setLayoutAlgorithm(LayoutAlgorithm.NORMAL);
			// LOAD_CACHE_ELSE_NETWORK serves any cached copy, even a stale one, and goes to the
			// network only on a cache miss.
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			webView.setWebViewClient(new ProxyWebViewClient(this));
			// Downloads started from the page are handed to DownloadListenerImpl rather than the
			// WebView.
			webView.setDownloadListener(new DownloadListenerImpl(this));
			webView.setWebViewClient(new WebViewClientImpl(this));
	        ll.addView(webView);
			// The page is loaded only after the WebView is part of the content view.
			InnerBrowserActivity.this.setContentView(ll, lp);
			webView.loadUrl(url);
		}
	}
}
