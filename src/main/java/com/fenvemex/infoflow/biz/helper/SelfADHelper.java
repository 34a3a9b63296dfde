/*
 * Fetches an ad from the preload endpoint. It builds a GET URL from the configured ad_url plus
 * "preload/?" and the key and mac parameters, sends it through the web service, and passes the
 * JSON reply to buildBaseAD or the error message to buildFailed. init must run before loadAd so
 * that service is set.
 */
package com.fenvemex.infoflow.biz.helper;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.fwinterface.IBuildAdData;
import com.fenvemex.nfygframework.utils.WifiUtils;
import com.fenvemex.infoflow.web.request.RequestParameters;

import org.json.JSONObject;

public class SelfADHelper extends BaseAdHelper {

	String api;

	public SelfADHelper(Context context) {
		super(context);
		// This is computed once per instance, so later changes to Engine.config.ad_url do not
		// affect this helper.
		api = Engine.config.ad_url + "preload/?";

	}

	@Override
	public void init(Context context) {
		super.init(context);

	}

	@Override
	public void loadAd(final IBuildAdData mIBuildAdData, String pid) {
		super.loadAd(mIBuildAdData, pid);
		RequestParameters rp = new RequestParameters();
		rp.put("key", pid);
		rp.put("mac", WifiUtils.getMac(Engine.application));
		this.service.jsonGetRequest(api + rp.getRquestParam(), new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// The listener reads the stored field, not the parameter, so a later loadAd call
				// redirects replies from earlier requests too.
				SelfADHelper.this.mIBuildAdData.buildBaseAD(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				SelfADHelper.this.mIBuildAdData.buildFailed(error.getMessage());
			}
		});
	}

	@Override
	public void onAdClicked() {
		super.onAdClicked();

	}

	@Override
	public void onAdshowed() {
		super.onAdshowed();

	}

}
