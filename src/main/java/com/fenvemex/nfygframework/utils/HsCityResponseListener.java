/*
 * Parses the JSON reply of the service city lookup and updates the cached city in shared
 * preferences. The caller is notified only when a city is found.
 */
package com.fenvemex.nfygframework.utils;

import android.content.Context;

import com.android.volley.Response;
import com.fenvemex.nfygframework.utils.HsLocationManager.OnGetCityListener;

import org.json.JSONObject;

/**
 * 官方接口定位
 */
class HsCityResponseListener implements Response.Listener<String>
{
	OnGetCityListener listener;
	HsLocationManager owner;
	Context context;

	HsCityResponseListener(HsLocationManager owner, Context context,
			OnGetCityListener listener)
	{
		this.owner = owner;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onResponse(String msg)
	{
		try{
		if (msg != null)
		{
			JSONObject json = new JSONObject(msg);
			String status = json.optString("code");
			// Any code other than "00" clears the cache and returns without a callback. A missing
			// code counts too, because optString then gives an empty string.
			if (!"00".equals(status))
			{
				SPValueUtils.saveSPString(context, HsLocationManager.LOCATION_CACHE, "");
				return;
			}
			// A "00" reply without loc leaves the cache and timestamp unchanged and makes no
			// callback.
			String city = json.optString("loc", null);
			if (city != null)
			{
				SPValueUtils.saveSPString(context, HsLocationManager.LOCATION_CACHE, city);
				// The callback runs before the timestamp is saved. If resultCity throws, the catch
				// below clears the cache just written and no timestamp is stored.
				listener.resultCity(city);
				SPValueUtils.saveSPString(context, HsLocationManager.LOCATION_CURR_TIME,
						System.currentTimeMillis() + "");
			}
		}
		else
		{
			// A null body also clears the cache, so getCacheCity then returns an empty string.
			SPValueUtils.saveSPString(context, HsLocationManager.LOCATION_CACHE, "");
		}}
		catch(Exception e)
		{
			e.printStackTrace();
			SPValueUtils.saveSPString(context, HsLocationManager.LOCATION_CACHE, "");
		}
	}
}
