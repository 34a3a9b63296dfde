/*
 * Sends a GET to a full URL given by the caller as param[0]. The reply is ignored, so the listener
 * hears only about failures, never about success.
 */
package com.fenvemex.nfygframework.httpapi.legacy.advertise.request;

import android.content.Context;

import com.fenvemex.nfygframework.httpapi.legacy.advertise.models.SelfStaticAdLoadModel;
import com.fenvemex.nfygframework.httpapi.legacy.base.BaseRequest2;
import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;

public class MiaoZhenStaticAdLoadRequest extends
		BaseRequest2<SelfStaticAdLoadModel> {

	public MiaoZhenStaticAdLoadRequest(Context appContext) {
		super(appContext, "");
	}

	@Override
	public void request(final OnResponseListener2<SelfStaticAdLoadModel> listener,
			String... param) {
		// The whole URL comes from the caller; the empty path given to the superclass is not used.
		api = param[0];
		service.stringGet(api, new OnResponseListener2<String>() {
						@Override
						public void onResponse(String response) {
							// the response body is not used
						}

						@Override
						public void onError(String message) {
							listener.onError(message);
						}
					});
	}
}
