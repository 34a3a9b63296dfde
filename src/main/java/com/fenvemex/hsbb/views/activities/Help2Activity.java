/*
 * Shows the help centre in a WebView from a remote URL and falls back once to a bundled asset copy
 * when loading fails. initialView starts the remote load and then calls initWebView. initWebView
 * sets JavaScript, DOM storage, a cache mode chosen from current connectivity, and a client that
 * keeps links inside the view and performs the fallback. A separate row toggles an image and
 * stores that choice in a shared preference.
 */
package com.fenvemex.hsbb.views.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvemex.hsbb.BaseSlideActivity;
import com.fenvemex.hsbb.R;
import com.fenvemex.nfygframework.utils.SPValueUtils;
import com.garlera.sdk.metro.util.DeviceNetworkInfo;

import java.io.IOException;
import java.io.InputStream;

public class Help2Activity extends BaseSlideActivity {

	private static final String TAG = "Help2Activity";

	private RelativeLayout rlDisplay1;

	private static final String HELP_CENTER_PATH = "http://help.example:8034/help.html";
	private static final String HELP_CENTER_LOCAL_PATH = "file:///android_asset/help_page/help.html";
	private static final String HELP_CENTER_FILE = "help_page/help.html";

	private TextView text_content1;
	ImageView imageNetFlow;
	ImageView imageDisplay1;

	public Help2Activity() {
		super(R.layout.activity_help2);
	}

	@Override
	protected void installService() {

	}

	@Override
	protected void uninstallService() {

	}

	/**
	 * Starts true and is cleared by the first fallback, so a later error, including one from the
	 * bundled page, triggers no further reload.
	 */
	boolean isLoadErr =true;

	@Override
	protected void initialView() {

		getSwipeBackLayout().setEdgeTrackingEnabled(1);
		imageNetFlow = findViewById(R.id.image_net_flow);
		text_content1 = findViewById(R.id.text_q1_content);
		imageDisplay1 = findViewById(R.id.image_display_1);

		rlDisplay1 = findViewById(R.id.display1_rl);
		rlDisplay1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toggle state lives in the "display1" preference, so it survives restarts;
				// each tap reads it, flips the image visibility and icon, and writes back the
				// opposite value.
				boolean displayOn = SPValueUtils.readSPBoolean(Help2Activity.this, "display1", false);
				if (displayOn) {
					imageNetFlow.setVisibility(View.GONE);
					imageDisplay1.setImageResource(R.drawable.display);
					imageNetFlow = findViewById(R.id.image_net_flow);
					SPValueUtils.saveSPBoolean(Help2Activity.this, "display1", false);
				} else {
					imageNetFlow.setVisibility(View.VISIBLE);
					imageDisplay1.setImageResource(R.drawable.not_show);
					SPValueUtils.saveSPBoolean(Help2Activity.this, "display1", true);
				}
			}
		});

		WebView webView = findViewById(R.id.help_browser);
		webView.loadUrl(HELP_CENTER_PATH);
		initWebView(webView);

		findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Help2Activity.this.finish();

			}
		});

	}

	private void initWebView(final WebView view) {
		view.getSettings().setJavaScriptEnabled(true);
		view.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

		// When online the default cache policy applies; when offline, cached copies are used even
		// if expired before the network is tried.
		if (DeviceNetworkInfo.isNetworkAvailable(this)) {
			view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}

		view.getSettings().setDomStorageEnabled(true);
		view.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}

			// Every link is loaded in this same WebView instead of being handed to another app.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {

			}

			// Reloads through the outer view, which is the WebView this client was attached to.
			@Override
			public void onReceivedError(WebView webView, int i, String s, String s1) {
				// fall back to the bundled help page once
				if (isLoadErr) {
					view.loadUrl(HELP_CENTER_LOCAL_PATH);
					isLoadErr = false;
				}
			}
		});
	}

	@Override
	protected void installBroadcast() {

	}

	@Override
	protected void uninstallBroadcast() {

	}

	/**
	 * Reads the bundled help page into a buffer sized by available() and decodes it with the
	 * platform default charset; the finally block closes the stream even when read throws.
	 */
	public String getHtmlFromAsset(){
		try {
			InputStream inputStream = getAssets().open(HELP_CENTER_FILE);
			try {
				int length = inputStream.available();
				byte[] buffer = new byte[length];
				inputStream.read(buffer);
				return new String(buffer);
			} finally {
				inputStream.close();
			}
		} catch (IOException e) {
		}

		// Any IOException from opening or reading ends here with an empty string.
		return "";
	}

}
