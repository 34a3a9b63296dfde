/*
 * Handles clicks on the sticky notification by opening the app at a URL, using STATION_URL when
 * the broadcast carries none. Only TYPE_STICK_CLICK is acted on; any other or missing type does
 * nothing.
 */
package com.fenvemex.hsbb.services.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvemex.hsbb.HSLauncherActivity;
import com.fenvemex.hsbb.common.utils.ToolUtil;
import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.views.web.page.NewsPageWLActivity;

// 粘性通知之收到消息监听 
public class StickNotificationClickReceiver extends BroadcastReceiver {

	public static final String TYPE = "TYPE";
	public static final String STATION_URL = "nfyg://2/1";
	public static final String STATION_URL_KEY = "STATION_URL_KEY";

	public static final int TYPE_STICK_CLICK = 2;
	/**
	 * Set only when the broadcast has STATION_URL_KEY; a null or empty value falls back to
	 * STATION_URL.
	 */
	private String url;

	public StickNotificationClickReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int type = intent.getIntExtra(TYPE, 0);
		if (intent.hasExtra(STATION_URL_KEY)) {
			url = intent.getStringExtra(STATION_URL_KEY);
		}

		switch (type) {
		case TYPE_STICK_CLICK:
			// If the app runs and HSLauncherActivity is already running, nothing opens; if the app
			// runs without it, the URL is parsed in place.
			if (ToolUtil.isAppRunning(context)) {// 检测app是否运行中
				if (!ToolUtil.isActivityRunning(context, HSLauncherActivity.class.getName())) {// 若HSLauncherActivity没运行
					ParseScheme.getInstance().parseUrl(context, TextUtils.isEmpty(url) ? STATION_URL : url, "",
							NewsPageWLActivity.SOURCE_TYPE_DEFAULT);
				}
			} else {// app未运行
				// When the app is not running, the launcher starts with the URL as its PNUrl
				// extra, the same extra name JpushService uses.
				Intent launcherIntent = new Intent(context, HSLauncherActivity.class);
				launcherIntent.putExtra("PNUrl", TextUtils.isEmpty(url) ? STATION_URL : url);
				launcherIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(launcherIntent);
			}
			break;
		}
	}
}
