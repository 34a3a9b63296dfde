/*
 * Reports an ad load for one ad id, adding the device MAC, the app version code and a
 * caller-supplied suffix to the query. The server must answer with exactly "ok"; that gives the
 * listener an empty SelfStaticAdLoadModel, and any other body gives the error "error".
 */
package com.fenvemex.nfygframework.httpapi.legacy.advertise.request;

import android.content.Context;

import com.fenvemex.nfygframework.httpapi.legacy.advertise.models.SelfStaticAdLoadModel;
import com.fenvemex.nfygframework.httpapi.legacy.base.BaseRequest2;
import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;
import com.fenvemex.nfygframework.utils.ConstUtil;
import com.garlera.sdk.metro.util.DeviceNetworkInfo;

public class SelfStaticAdLoadRequest extends
		BaseRequest2<SelfStaticAdLoadModel> {
	private Context mContext;


	public SelfStaticAdLoadRequest(Context appContext) {
		super(appContext, "adload/?key=");
		api = "http://ad.example/ad/load/?id=";
		mContext = appContext;
	}

	@Override
	public void request(final OnResponseListener2<SelfStaticAdLoadModel> listener,
			String... param) {

		// Needs two parameters; param[1] is appended raw, so it must start with "&" to form its
		// own field. Example: {"12", "&t=3"} gives ".../load/?id=12&mac=<MAC>&v=<code>&t=3".
		api = api + param[0] + "&mac="
				+ DeviceNetworkInfo.getMacAddress() +
				 "&v=" + ConstUtil.getVersionCode(mContext) +
				param[1];
		service.stringGet(api,
				new OnResponseListener2<String>() {
						@Override
						public void onResponse(String response) {

							// The match is exact and case-sensitive, so "OK" or "ok" with a
							// trailing newline counts as an error.
							if (response.equals("ok")){

								listener.onResponse(new SelfStaticAdLoadModel());
							} else {
								listener.onError("error");
							}

						}

						@Override
						public void onError(String message) {
							listener.onError(message);
						}
					});
	}
}
