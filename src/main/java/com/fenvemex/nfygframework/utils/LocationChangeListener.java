/*
 * Receives AMap fixes for HsLocationManager. A successful fix sends the city to the owner's
 * mlistener and stops locating; a null location or a nonzero error code only writes a log line.
 */
package com.fenvemex.nfygframework.utils;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

class LocationChangeListener implements AMapLocationListener
{
	HsLocationManager owner;

	LocationChangeListener(HsLocationManager owner)
	{
		this.owner = owner;
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation)
	{
		if (amapLocation != null)
		{
			if (amapLocation.getErrorCode() == 0)
			{
				Log.i("定位", amapLocation.getCity());
				// owner.mlistener must already be set, which getAddress does before calling
				// startLocation. The city is not written to the cache here.
				owner.mlistener.resultCity(amapLocation.getCity());
				owner.stopLocation();
			}
			else
			{
				Log.i("定位", "error");
				// 定位失败
			}
		}
	}
}
