/*
 * When a WebView starts a download, hands the URL to whatever app handles a browsable VIEW intent
 * instead of downloading it here. The user agent, disposition, MIME type and length are ignored.
 */
package com.fenvemex.hsad.core.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public class DownloadStarter implements DownloadListener {

	private Context context;

	public DownloadStarter(Context context) {
		this.context = context;
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimeType, long contentLength) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			// Clearing component and selector keeps the intent implicit, so the system resolves
			// the handler. Launch failures are caught and only printed.
			intent.setComponent(null);
			intent.setSelector(null);
			context.startActivity(intent);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
