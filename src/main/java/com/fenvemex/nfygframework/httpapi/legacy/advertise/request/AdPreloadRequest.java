/*
 * Requests preload data for a set of ad keys. The response body must be a JSON array; it is
 * wrapped in an object under "ads" and handed to AdPreloadResponseParser, and the resulting model
 * or an error string goes to the caller's listener.
 */
package com.fenvemex.nfygframework.httpapi.legacy.advertise.request;

import android.app.Application;

import com.fenvemex.nfygframework.httpapi.legacy.advertise.models.AdPreloadResponseModel;
import com.fenvemex.nfygframework.httpapi.legacy.advertise.response.AdPreloadResponseParser;
import com.fenvemex.nfygframework.httpapi.legacy.base.BaseRequest2;
import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;
import com.garlera.sdk.metro.util.DeviceNetworkInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdPreloadRequest extends BaseRequest2<AdPreloadResponseModel> {

	public AdPreloadRequest(Application appContext) {
		super(appContext, "ad/preload/?keys=");
		// Replaces the relative path passed to the superclass with a full URL.
		this.api = "http://ad.example/ad/preload/?keys=";
	}

	@Override
	public void request(final OnResponseListener2<AdPreloadResponseModel> listener, String... param) {
		// param[0] is required, and api is appended to rather than rebuilt, so a second call on
		// the same instance would add a second key and MAC to the URL; use one instance per
		// request.
		api = api + param[0] + "&mac="
				+ DeviceNetworkInfo.getMacAddress();
		service.stringGet(api,
				new OnResponseListener2<String>() {
					@Override
					public void onResponse(String response) {
						try {
							// A reply such as "[{...},{...}]" becomes {"ads":[{...},{...}]}; a
							// body that is not a JSON array throws JSONException and the listener
							// gets "JSONException".
							JSONObject jsonObject = new JSONObject()
									.put("ads", new JSONArray(response));
							AdPreloadResponseParser parser = new AdPreloadResponseParser();
							AdPreloadResponseModel model = parser.parse(jsonObject);
							listener.onResponse(model);
						} catch (JSONException e) {
							e.printStackTrace();
							listener.onError("JSONException");
						}
					}

					@Override
					public void onError(String message) {
						listener.onError(message);
					}
				});
	}
}
