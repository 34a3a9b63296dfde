/*
 * Extracts a city from the public-IP page for requstPublicNet. It strips markup from the body,
 * reads what remains as URL-encoded name-value pairs and looks for the pair named 市. A city that
 * is found is cached with a timestamp and reported; otherwise an empty string is reported.
 */
package com.fenvemex.nfygframework.utils;

import android.content.Context;

import com.android.volley.Response;
import com.fenvemex.nfygframework.utils.HsLocationManager.OnGetCityListener;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.protocol.HTTP;

import java.nio.charset.Charset;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公网IP定位
 */
class PublicCityResponseListener implements Response.Listener<String>
{
	OnGetCityListener listener;
	HsLocationManager owner;
	Context context;

	PublicCityResponseListener(HsLocationManager owner, Context context,
			OnGetCityListener listener)
	{
		this.owner = owner;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onResponse(String msg)
	{
		// A null body produces no callback at all, unlike the failure cases below, which report an
		// empty city.
		if (msg != null)
		{
			try
			{
				Pattern pp = null;
				// The non-greedy pattern removes each tag separately. For example,
				// "<b>a=1&市=X</b>" becomes "a=1&市=X", which parses into the pairs a=1 and 市=X and
				// gives city X.
				pp = Pattern.compile("<.*?>");
				Matcher mm = pp.matcher(msg);
				String info = mm.replaceAll("");
				List<NameValuePair> params = URLEncodedUtils.parse(info
						.toString(), Charset.forName(HTTP.UTF_8));
				String city = null;
				// The loop does not break, so when several pairs share the name, the last one
				// wins.
				for (NameValuePair tmp : params)
				{
					if ("市".equals(tmp.getName()))
					{
						city = tmp.getValue();
					}
				}
				// If no such pair exists, nothing is cached and an empty city is reported.
				if (city != null)
				{
					// The cache and timestamp are saved before the callback, so the listener can
					// already read the new city through getCacheCity.
					SPValueUtils.saveSPString(context,
							HsLocationManager.LOCATION_CACHE, city);
					SPValueUtils.saveSPString(context,
							HsLocationManager.LOCATION_CURR_TIME, System
									.currentTimeMillis()
									+ "");
					listener.resultCity(city);
				}
				else
				{
					listener.resultCity("");
				}
			}
			catch (RuntimeException e)
			{
				// Parsing failures surface here as RuntimeException and are reported as an empty
				// city without changing the cache.
				listener.resultCity("");
			}
		}
	}
}
