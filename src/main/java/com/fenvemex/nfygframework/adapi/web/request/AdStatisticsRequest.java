/*
 * Sends fire-and-forget GET requests to ad tracking URLs through one shared web service; Creative
 * uses it for impression, click, download and install reports. Nothing is returned to callers, and
 * both outcomes are only logged, and only when ADConfig is in debug mode.
 */
package com.fenvemex.nfygframework.adapi.web.request;

import android.content.Context;
import android.util.Log;

import com.fenvemex.nfygframework.adapi.config.ADConfig;
import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.BaseWebService;

/**
 * 广告发送请求
 * 
 */
public class AdStatisticsRequest {

	private static AdStatisticsRequest adStatisticsRequest;
	protected BaseWebService service;

	private AdStatisticsRequest(Context context) {
		service = BaseWebService.getAdBaseWebService(context);
	}

	/**
	 * Lazy double-checked singleton: only the first caller's Context builds the service, and
	 * Contexts passed on later calls are ignored.
	 */
	public static AdStatisticsRequest getInstance(Context context) {
		if (adStatisticsRequest == null) {
			synchronized (AdStatisticsRequest.class) {
				if (adStatisticsRequest == null) {
					adStatisticsRequest = new AdStatisticsRequest(context);
				}
			}
		}
		return adStatisticsRequest;
	}

	public void send(String x) {
		service.stringGet(x, new OnResponseListener2<String>() {
			@Override
			public void onResponse(String response) {
				if (ADConfig.getInstance().isDebug())
					Log.d("ad_statistics", "success");
			}

			@Override
			public void onError(String message) {
				if (ADConfig.getInstance().isDebug())
					Log.d("ad_statistics", message != null ? message : "null");
			}
		});
	}
}
