/*
 * Handles a failed service city lookup, started by HsLocationManager.getAddress, by clearing the
 * cached city.
 */
package com.fenvemex.nfygframework.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenvemex.nfygframework.utils.HsLocationManager.OnGetCityListener;

/**
 * 官方接口定位失败
 */
class HsCityErrorListener implements Response.ErrorListener
{
	OnGetCityListener listener;
	HsLocationManager owner;
	HsCityErrorListener(HsLocationManager owner, OnGetCityListener listener)
	{
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		// Uses the owner's context stored by init, not a per-request context. The caller gets no
		// callback on this path.
		SPValueUtils.saveSPString(owner.getContext(), HsLocationManager.LOCATION_CACHE, "");
	}
}
