/*
 * Handles a failed public-IP request, built in HsLocationManager.requstPublicNet, by reporting the
 * last cached city instead. That is an empty string when nothing is cached.
 */
package com.fenvemex.nfygframework.utils;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenvemex.nfygframework.utils.HsLocationManager.OnGetCityListener;

class PublicCityErrorListener implements Response.ErrorListener
{
	OnGetCityListener listener;
	HsLocationManager owner;
	Context context;

	PublicCityErrorListener(HsLocationManager owner, Context context,
			OnGetCityListener listener)
	{
		this.owner = owner;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		listener.resultCity(owner.getCacheCity(context));
	}
}
